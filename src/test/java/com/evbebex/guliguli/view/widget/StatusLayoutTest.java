/*
 * Checks how the status layout swaps its content for a status view and back. A status is set and
 * then shown, which hides the content and adds one status view, and a tap on that view reports the
 * status shown. Showing the content again makes it visible and removes the status view.
 */
package com.evbebex.guliguli.view.widget;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {

    @Test
    public void statusReplacesTheContentAndTapsReportIt() {
        StatusLayout layout = new StatusLayout(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        layout.addView(content);
        List<String> taps = new ArrayList<>();
        // Each tap appends the status the listener receives, so the list records both order and
        // count.
        layout.setLayoutClickListener((view, status) -> taps.add(status));

        layout.setStatus("status_loading");
        layout.showStatus("status_error");
        assertEquals(View.GONE, content.getVisibility());
        // The status view is added beside the content, which stays only hidden: two children.
        assertEquals(2, layout.getChildCount());
        layout.getChildAt(1).performClick();
        // Only the shown status reaches the listener, not the one set before it.
        assertEquals("[status_error]", taps.toString());

        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        // Back to one child: the status view is removed, not just hidden.
        assertEquals(1, layout.getChildCount());
    }
}
