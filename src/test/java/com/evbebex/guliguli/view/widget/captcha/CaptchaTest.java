/*
 * Tests the slider check's rules directly, without touch events. A listener records each callback
 * and returns a message, which the check then shows. A release within the tolerance of the target
 * passes and locks the slider; misses put the block back, and the third miss in a row calls the
 * no-argument failure and starts the count again.
 */
package com.evbebex.guliguli.view.widget.captcha;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {

    private Captcha captcha;
    private SeekBar slider;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        captcha = new Captcha(RuntimeEnvironment.getApplication());
        slider = (SeekBar) captcha.getChildAt(1);
        // Each callback is logged in calls in order, and its return value is the text the check
        // should display.
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onSuccess(long time) {
                calls.add("success");
                return "passed";
            }

            @Override
            public String onFailed(int failCount) {
                calls.add("failed " + failCount);
                return "missed";
            }

            @Override
            public String onFailed() {
                calls.add("failed");
                return "start over";
            }
        });
    }

    /**
     * The start and stop tracking calls wrap the progress change, as a drag would, so the check
     * judges the release point.
     */
    private void slideTo(int position) {
        captcha.onStartTrackingTouch(slider);
        slider.setProgress(position);
        captcha.onStopTrackingTouch(slider);
    }

    private String message() {
        return ((TextView) captcha.getChildAt(2)).getText().toString();
    }

    @Test
    public void releasingOverTheGapPasses() {
        // Exactly the tolerance past the target still counts as over the gap.
        slideTo(captcha.target + Captcha.TOLERANCE);
        assertEquals("[success]", calls.toString());
        assertEquals("passed", message());
        // After a pass the slider is locked.
        assertFalse(slider.isEnabled());
    }

    @Test
    public void missesPutTheBlockBackAndTheThirdStartsOver() {
        // Picks the end of the range away from the target, a sure miss.
        slideTo(captcha.target > Captcha.MAX / 2 ? 0 : Captcha.MAX);
        assertEquals("missed", message());
        assertEquals(0, slider.getProgress());
        // One step beyond the tolerance is already a miss, the second one.
        slideTo(captcha.target - Captcha.TOLERANCE - 1);
        slideTo(0);
        // The first two misses report their count; the third calls the no-argument failure
        // instead.
        assertEquals("[failed 1, failed 2, failed]", calls.toString());
        assertEquals("start over", message());
        // After starting over the slider stays usable.
        assertTrue(slider.isEnabled());

        // The count starts again, and releasing the block where it starts never passes.
        slideTo(0);
        assertEquals("failed 1", calls.get(3));
    }
}
