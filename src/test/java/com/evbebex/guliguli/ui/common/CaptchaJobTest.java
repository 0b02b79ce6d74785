/*
 * Exercises the slider check that stands between submitting a gift order and placing it. setUp
 * logs in, adds an address, previews the registration gift through the real API call, submits the
 * order form and takes the CaptchaActivity it started. The tests read the gap position off the
 * check's child views, drag the slider's knob with real touch events, then hand the check's result
 * back to the order screen by hand. Whether an order was placed is checked afterwards by asking
 * the order API.
 */
package com.evbebex.guliguli.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbebex.guliguli.binding.CaptchaBaseBinding;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.CaptchaActivity;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.view.widget.captcha.Captcha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slider check before a gift order: passed, the gift order is placed (it needs no payment);
 * missed, it stays, and leaving it places nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaJobTest {

    /**
     * The order form that started the check; it receives the check's result.
     */
    private CommitOrderActivity commit;
    private CaptchaActivity captcha;
    private Captcha check;

    @Before
    public void setUp() {
        logIn("demo@example.com", "demo1234");
        addAddress();
        // The registration gift, as its page previews it.
        commit = checkout(call(ProductApi.getInstance().submitGiftOrder(
                Collections.singletonList(new ProductParam(1201, 1, null)), 1)), "gift", 1);
        submit(commit);
        captcha = next(commit, CaptchaActivity.class);
        // The slider widget is reached through the activity's data binding, and its children are
        // then read by index.
        check = ((CaptchaBaseBinding) captcha.getBinding()).captcha;
    }

    @After
    public void tearDown() {
        leaveApp();
    }

    /** Where the slider puts the block over the gap the check shows. */
    private int gap() {
        ViewGroup track = (ViewGroup) check.getChildAt(0);
        View gap = track.getChildAt(0);
        // The gap's horizontal offset is scaled from the track's free width to the slider's range:
        // with a track 600 wide, a gap 100 wide, an offset of 250 and a maximum of 100, the result
        // is round(250 * 100 / 500) = 50.
        return Math.round(gap.getTranslationX() * slider().getMax() / (track.getWidth() - gap.getWidth()));
    }

    private SeekBar slider() {
        return (SeekBar) check.getChildAt(1);
    }

    private String message() {
        return ((TextView) check.getChildAt(2)).getText().toString();
    }

    /** Drags the slider's knob from its start to the position. */
    private void slideTo(int position) {
        SeekBar slider = slider();
        // The knob travels only between the paddings, so a position maps linearly onto that inner
        // width: with padding 20, a width of 500 and a maximum of 100, position 50 lands at 20 +
        // 250 = 270.
        float width = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight();
        float from = slider.getPaddingLeft();
        float to = from + width * position / slider.getMax();
        float y = slider.getHeight() / 2f;
        // Down, move and up share one down time and are 100 ms apart, so the slider sees a single
        // drag that ends at the target.
        long time = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, to, y, 0));
    }

    private Intent back() {
        // Robolectric does not route results between activities, so the check's result code and
        // Intent are delivered to the order form here; the return is whatever that form then
        // started, or null if it started nothing.
        shadowOf(commit).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        return shadowOf(commit).getNextStartedActivity();
    }

    @Test
    public void aPassedCheckPlacesTheGiftOrderWithoutPayment() {
        slideTo(gap());
        assertEquals("Verified", message());
        idleUntil(captcha::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());

        // As in back(), the result is handed over by hand before the next screen is checked.
        shadowOf(commit).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        PayResultActivity result = next(commit, PayResultActivity.class);
        assertEquals("pay_success", result.getIntent().getStringExtra("data"));
        // A gift needs no payment, so exactly one order is already waiting to be sent.
        assertEquals(1, call(OrderApi.getInstance().getOrders2(1, "wait_send")).getData().size());
    }

    @Test
    public void aMissedCheckStaysAndLeavingItPlacesNoOrder() {
        // Drops the knob at 0 when the gap lies past 60, otherwise at 100, so the release lands
        // far from the gap whatever position was chosen.
        slideTo(gap() > 60 ? 0 : 100);
        assertEquals("Verification failed, please try again", message());
        // A miss puts the knob back to the start, and the screen stays open for another try.
        assertEquals(0, slider().getProgress());
        assertFalse(captcha.isFinishing());

        captcha.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(captcha).getResultCode());
        // A cancelled check makes the order form start nothing.
        assertNull(back());
        // No order exists under any status, judged by the list returned for an empty status
        // filter.
        assertEquals(0, call(OrderApi.getInstance().getOrders2(1, "")).getData().size());
    }
}
