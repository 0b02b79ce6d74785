/*
 * Drives the order list screen under Robolectric against the test server. Each test seeds orders
 * through OrderJobs, opens the list from the Mine tab, and waits with idleUntil for rows to load.
 * It then clicks row buttons, confirms dialogs, and checks the row text, the visible action labels
 * and the activities the list starts. Rows are found with row and number for each seeded order's
 * id rather than by position. The private actions helper turns a row's visible clickable texts
 * into a bracketed label list for exact comparison.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.LogisticsDetailActivity;
import com.evbebex.guliguli.view.activity.MultipleLogisticsActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.view.activity.PayWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.confirm;
import static com.evbebex.guliguli.checkout.OrderJobs.number;
import static com.evbebex.guliguli.checkout.OrderJobs.row;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order list: six status tabs, each order with the actions the shop allows it, and the lists
 * following what those actions change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderListJobTest {

    /**
     * Runs before each test, so every seeding call and every list load happens with the demo
     * account logged in.
     */
    @Before
    public void logInDemo() {
        OrderJobs.logInDemo();
    }

    @Test
    public void ordersFromTheMineTabFollowTheirActions() {
        // Two arguments give one order with two product lines, so the row later lists both items
        // and shows x2 before the order total.
        int unpaid = OrderJobs.unpaid(101, 201);
        int shipped = OrderJobs.shipped(401);
        // Both the unpaid and the shipped order appear before any tab is chosen, so the list opens
        // on a page holding every status.
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        // Each name shows once its nation's icon is in.
        idleUntil(() -> row(orders, number(unpaid)) != null && row(orders, number(shipped)) != null
                && shown(row(orders, number(unpaid))).matches(".*Rose lotion\\|.*Night cream\\|.*"));
        // The row's shown text ends each piece with a bar, so each contains check below matches a
        // run of adjacent pieces such as name, size, price and count.
        String row = shown(row(orders, number(unpaid)));
        assertTrue(row, row.contains("Awaiting payment|"));
        assertTrue(row, row.contains("Rose lotion|100ml|$1200|x1|"));
        assertTrue(row, row.contains("Night cream|50g|$3000|x1|"));
        assertTrue(row, row.contains("x2|$5500|Pay|Cancel order|"));

        // Confirm receipt asks first and confirm accepts; the new status arrives only after
        // idling, hence the wait before checking the actions.
        click(row(orders, number(shipped)), "Confirm receipt");
        confirm();
        idleUntil(() -> shown(row(orders, number(shipped))).contains("Awaiting review|"));
        assertEquals("[Review, Track shipment]", actions(row(orders, number(shipped))));

        // Tab labels sit outside every order row, so they are searched from the decor view; To
        // review keeps only the now-delivered order, so the unpaid row must disappear.
        click(orders.getWindow().getDecorView(), "To review");
        idleUntil(() -> row(orders, number(shipped)) != null && shown(row(orders, number(shipped))).contains("Volume mascara|"));
        assertNull(row(orders, number(unpaid)));

        // Clicking an item's name opens the order detail, carrying the order id under the extra
        // id; getNextStartedActivity also takes the intent off the queue.
        click(row(orders, number(shipped)), "Volume mascara");
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shipped, detail.getIntExtra("id", 0));
    }

    @Test
    public void eachStatusOffersItsOwnActions() {
        int unpaid = OrderJobs.unpaid(101);
        int paid = OrderJobs.paid(201);
        int shipped = OrderJobs.shipped(401);
        int delivered = OrderJobs.delivered(1101);
        // A second unpaid order is cancelled through the API before the list opens, so it is
        // listed as closed from the start.
        int closed = OrderJobs.unpaid(1201);
        OrderJobs.call(OrderApi.getInstance().cancelOrder2(closed));
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(closed)) != null && row(orders, number(unpaid)) != null);
        assertEquals("[Pay, Cancel order]", actions(row(orders, number(unpaid))));
        // Nothing to do while the shop ships: the action bar is gone.
        assertEquals("[]", actions(row(orders, number(paid))));
        assertEquals("[Confirm receipt, Track shipment]", actions(row(orders, number(shipped))));
        assertEquals("[Review, Track shipment]", actions(row(orders, number(delivered))));
        // A closed order offers only deletion, the same set the cancel flow in the next test
        // reaches.
        assertEquals("[Delete order]", actions(row(orders, number(closed))));
    }

    @Test
    public void aCancelledOrderCanBeDeletedAndLeavesTheLists() {
        int kept = OrderJobs.unpaid(101);
        int cancelled = OrderJobs.unpaid(201);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(cancelled)) != null && row(orders, number(kept)) != null);

        click(row(orders, number(cancelled)), "Cancel order");
        confirm();
        idleUntil(() -> shown(row(orders, number(cancelled))).contains("Closed|"));
        assertEquals("[Delete order]", actions(row(orders, number(cancelled))));

        click(row(orders, number(cancelled)), "Delete order");
        confirm();
        // Deleting removes the row instead of changing its status, so the wait is for the row to
        // vanish while the other order stays.
        idleUntil(() -> row(orders, number(cancelled)) == null);
        assertTrue(row(orders, number(kept)) != null);
        // Asks the server for page 1 of all statuses; a single order left shows the deletion
        // reached the server and not just the screen.
        assertEquals(1, OrderJobs.call(OrderApi.getInstance().getOrders2(1, "all")).getData().size());
    }

    @Test
    public void trackingOpensTheParcelOrTheListOfParcels() {
        int oneParcel = OrderJobs.shipped(401);
        // Items of the Tokyo and the Osaka depot travel in two parcels.
        int twoParcels = OrderJobs.shipped(101, 201);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(oneParcel)) != null && row(orders, number(twoParcels)) != null);
        ShadowActivity shadow = shadowOf(orders);

        click(row(orders, number(oneParcel)), "Track shipment");
        // The start arrives only after idling, not on the click itself, so the test waits for it
        // before reading the intent.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent parcel = shadow.getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), parcel.getComponent().getClassName());

        click(row(orders, number(twoParcels)), "Track shipment");
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent parcels = shadow.getNextStartedActivity();
        assertEquals(MultipleLogisticsActivity.class.getName(), parcels.getComponent().getClassName());
        // The several-parcels screen gets the order id under the extra id.
        assertEquals(twoParcels, parcels.getIntExtra("id", 0));
    }

    @Test
    public void aPaymentMadeFromTheListShowsItsResultAndMovesTheOrder() {
        int unpaid = OrderJobs.unpaid(101);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(unpaid)) != null);
        ShadowActivity shadow = shadowOf(orders);

        click(row(orders, number(unpaid)), "Pay");
        // Every start stays on the for-result record too (the list's own start among them): wait for a new start.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        // This intent is kept because receiveResult below must be given the same intent that was
        // started for result.
        Intent payPage = shadow.getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), payPage.getComponent().getClassName());
        // The bank reports the payment; the pay page then returns it.
        assertTrue(server.markPaid(server.lastPayToken()));
        // Hands RESULT_OK with data true back to the list as if the pay page had finished; the
        // server was marked paid first, so the order later moves to Awaiting shipment.
        shadow.receiveResult(payPage, Activity.RESULT_OK, new Intent().putExtra("data", true));

        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent result = shadow.getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page gets pay_success, the same status string PayResultJobTest passes to
        // PayResultActivity.newIntent.
        assertEquals("pay_success", result.getStringExtra("data"));
        idleUntil(() -> shown(row(orders, number(unpaid))).contains("Awaiting shipment|"));
    }

    /** The labels of the action buttons of an order row. */
    private static String actions(View row) {
        // Walks the row's TextViews in view-tree order and joins the labels with comma and space
        // inside brackets; a row with no visible action bar gives [] as the paid-order check
        // expects.
        StringBuilder labels = new StringBuilder();
        for (TextView view : views(row, TextView.class)) {
            // isShown needs the view and every ancestor visible, so buttons in a hidden action bar
            // are left out; isClickable keeps plain texts out of the list.
            if (view.isClickable() && view.isShown()) {
                labels.append(labels.length() == 0 ? "" : ", ").append(view.getText());
            }
        }
        return "[" + labels + "]";
    }
}
