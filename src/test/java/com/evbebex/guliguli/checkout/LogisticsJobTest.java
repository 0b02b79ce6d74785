/*
 * Follows the path from an order in the order list to its tracking. The test opens the list with
 * openOrdersFromMine and clicks the order row's Track shipment, then builds the next activity from
 * the recorded intent. An order with two parcels leads to MultipleLogisticsActivity, and one
 * parcel leads straight to LogisticsDetailActivity. The second test checks that the newest event
 * is styled apart from the older ones.
 */
package com.evbebex.guliguli.checkout;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.activity.LogisticsDetailActivity;
import com.evbebex.guliguli.view.activity.MultipleLogisticsActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.list;
import static com.evbebex.guliguli.checkout.OrderJobs.number;
import static com.evbebex.guliguli.checkout.OrderJobs.row;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shipments: the parcels of an order, then the tracking timeline of one parcel, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LogisticsJobTest {

    @Before
    public void logInDemo() {
        OrderJobs.logInDemo();
    }

    @Test
    public void theParcelsOfAnOrderLeadToTheirTimelines() {
        // The Tokyo and the Osaka depot each send a parcel.
        int shipped = OrderJobs.shipped(101, 201);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        // The wait lasts until a row carrying the order's number is in the list, and that row is
        // then looked up again for the click.
        idleUntil(() -> row(orders, number(shipped)) != null);
        click(row(orders, number(shipped)), "Track shipment");
        idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        MultipleLogisticsActivity parcels = Robolectric.buildActivity(MultipleLogisticsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // Two parcels give exactly two rows.
        idleUntil(() -> list(parcels).getChildCount() == 2);
        String first = shown(list(parcels).getChildAt(0));
        // A row shows the carrier in letters and spaces and a 12-digit tracking number, and the
        // two rows must differ.
        assertTrue(first, first.matches("Package\\|Carrier: [A-Za-z ]+\\|Tracking number: \\d{12}\\|"));
        assertFalse(first.equals(shown(list(parcels).getChildAt(1))));
        // Each parcel shows the picture of the item it carries.
        assertEquals(1, views(list(parcels).getChildAt(1), ImageView.class).size());

        // The second row's text is kept so the detail header can be matched against it after the
        // "Package|" prefix.
        String second = shown(list(parcels).getChildAt(1));
        click(list(parcels).getChildAt(1), "Package");
        LogisticsDetailActivity tracking = Robolectric.buildActivity(LogisticsDetailActivity.class,
                shadowOf(parcels).getNextStartedActivity()).setup().get();
        View screen = tracking.getWindow().getDecorView();
        idleUntil(() -> shown(screen).contains("Picked up"));
        String timeline = shown(screen);
        // The timeline ends with pickup, the oldest event, after In transit. That order is what
        // puts the newest event first.
        assertTrue(timeline, timeline.startsWith("Shipping details|" + second.substring("Package|".length())));
        assertTrue(timeline, timeline.matches(".*\\|In transit\\|[-0-9 :]+\\|Picked up at Osaka bonded depot\\|[-0-9 :]+\\|"));
    }

    @Test
    public void theNewestEventLeadsTheTimeline() {
        int delivered = OrderJobs.delivered(401);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(delivered)) != null);
        // A single parcel opens its timeline at once.
        click(row(orders, number(delivered)), "Track shipment");
        idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        LogisticsDetailActivity tracking = Robolectric.buildActivity(LogisticsDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // The wait is for at least three event rows.
        idleUntil(() -> list(tracking).getChildCount() >= 3);
        List<TextView> events = views(list(tracking), TextView.class);
        // The first text is the newest event, Delivered, drawn in #009CE0 with its row's indicator
        // selected.
        assertEquals("Delivered", events.get(0).getText().toString());
        assertEquals(Color.parseColor("#009CE0"), events.get(0).getCurrentTextColor());
        assertTrue(list(tracking).getChildAt(0).findViewById(R.id.status_indicator).isSelected());
        // The text at index 2 is In transit, drawn in #252525, and the second row's indicator is
        // not selected.
        assertEquals("In transit", events.get(2).getText().toString());
        assertEquals(Color.parseColor("#252525"), events.get(2).getCurrentTextColor());
        assertFalse(list(tracking).getChildAt(1).findViewById(R.id.status_indicator).isSelected());
    }
}
