/*
 * Follows the after-sale progress screen as the request's state changes. The tests build orders
 * and requests through OrderJobs and move a request one merchant step at a time with
 * server.refundStep. After each step the test calls progress again, which opens a new progress
 * screen from the order detail's after-sale button, so the timeline it reads reflects the new
 * state. openDetail and progress each wait for their screen's loaded text before they return. The
 * tests run in a 1600dp-tall screen configuration.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.AfterSaleProgressActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.ReturnActivity;
import com.evbebex.guliguli.view.activity.ReturnGoodsLogisticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.confirm;
import static com.evbebex.guliguli.checkout.OrderJobs.number;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following an after-sale request: its timeline as the merchant moves it on, and what the user
 * can do at each step (cancel or edit the request, send the goods back, confirm an exchange).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSaleProgressJobTest {

    @Before
    public void logInDemo() {
        OrderJobs.logInDemo();
    }

    @Test
    public void aReturnIsFollowedFromRequestToRefund() {
        // Each test starts from a shipped order of two items, and its first item gets a
        // product_money request of 1600.
        int shipped = OrderJobs.shipped(401, 1101);
        // afterSale returns the request id that the server's refundStep and the carrier intent
        // use.
        int refund = OrderJobs.afterSale(OrderJobs.items(shipped).get(0), "product_money", "1600");
        OrderDetailActivity detail = openDetail(shipped);

        String requested = shown(progress(detail, 0).getWindow().getDecorView());
        // A pending request shows its reason, amount and time, then OK and Cancel. The pattern
        // [-0-9 :]+ accepts any date-time made of digits, dashes, spaces and colons.
        assertTrue(requested, requested.matches("After-sales progress\\|Request submitted\\|Damaged on arrival\\|1600\\|[-0-9 :]+\\|OK\\|Cancel\\|"));

        // refundStep returns whether the server accepted the step, and the assertion makes a
        // rejected step fail the test.
        assertTrue(server.refundStep(refund, "agreed"));
        // The screen is reopened from the detail after the step, so it loads the request in its
        // approved state.
        AfterSaleProgressActivity agreed = progress(detail, 0);
        String approved = shown(agreed.getWindow().getDecorView());
        assertTrue(approved, approved.contains("|1600|"));
        // Once the request is approved, the OK and Cancel pair is gone and the return address and
        // Return shipping take its place.
        assertFalse(approved, approved.contains("OK|Cancel|"));
        assertTrue(approved, approved.matches(".*\\|Request approved\\|[-0-9 :]+\\|Contact: Returns desk\\|Phone: 0120-000-001\\|"
                + "Return address: 1-1 Marunouchi, Chiyoda-ku, Tokyo 100-0005\\|Return shipping\\|"));
        // Return shipping starts the carrier form for a result and passes the refund id as "id".
        click(agreed.getWindow().getDecorView(), "Return shipping");
        idleUntil(() -> shadowOf(agreed).peekNextStartedActivityForResult() != null);
        Intent carrier = shadowOf(agreed).getNextStartedActivityForResult().intent;
        assertEquals(ReturnGoodsLogisticsActivity.class.getName(), carrier.getComponent().getClassName());
        assertEquals(refund, carrier.getIntExtra("id", 0));

        // The merchant's receipt step comes first and the final receipt second, and together they
        // take the request to Completed with the refunded amount in JPY.
        assertTrue(server.refundStep(refund, "business_received"));
        assertTrue(server.refundStep(refund, "received"));
        String refunded = shown(progress(detail, 0).getWindow().getDecorView());
        assertTrue(refunded, refunded.contains("|Returned goods received|"));
        assertTrue(refunded, refunded.matches(".*\\|Completed\\|[-0-9 :]+\\|1600 JPY have been refunded\\.\\|"));
    }

    @Test
    public void aCancelledRequestFreesTheItem() {
        int shipped = OrderJobs.shipped(401, 1101);
        OrderJobs.afterSale(OrderJobs.items(shipped).get(0), "product_money", "1600");
        OrderDetailActivity detail = openDetail(shipped);
        AfterSaleProgressActivity progress = progress(detail, 0);

        // Cancel finishes the progress screen and shows a "Cancelled" toast.
        click(progress.getWindow().getDecorView(), "Cancel");
        idleUntil(progress::isFinishing);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // The order heard of it and offers the item's after-sale service again.
        idleUntil(() -> shown(detail.getWindow().getDecorView()).contains("Volume mascara|Black|$1600|x1|After-sales|"));
    }

    @Test
    public void aPendingRequestIsEditedInTheFormFilledIn() {
        int shipped = OrderJobs.shipped(401);
        int refund = OrderJobs.afterSale(OrderJobs.items(shipped).get(0), "product_money", "1600");
        AfterSaleProgressActivity progress = progress(openDetail(shipped), 0);

        // On a pending request OK starts the edit form for a result. Robolectric only records that
        // start, so the form is built from the recorded intent.
        click(progress.getWindow().getDecorView(), "OK");
        idleUntil(() -> shadowOf(progress).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult edit = shadowOf(progress).getNextStartedActivityForResult();
        ReturnActivity form = Robolectric.buildActivity(ReturnActivity.class, edit.intent).setup().get();
        View screen = form.getWindow().getDecorView();
        idleUntil(() -> shown(screen).contains("Submit request|"));
        assertTrue(shown(screen), shown(screen).contains("Refund reason|Damaged on arrival|"));
        // The form's limit is what the item may have refunded, as on its first application.
        assertTrue(shown(screen), shown(screen).contains("Up to $1600|"));
        EditText amount = views(screen, EditText.class).get(0);
        // The amount field starts with the amount the request asked for.
        assertEquals("1600", amount.getText().toString());

        amount.setText("1200");
        click(screen, "Submit request");
        idleUntil(form::isFinishing);
        // The form's RESULT_OK is handed back by hand, and the wait below shows that the progress
        // screen then reloads with 1200.
        shadowOf(progress).receiveResult(edit.intent, Activity.RESULT_OK, null);
        idleUntil(() -> shown(progress.getWindow().getDecorView()).contains("|1200|"));
        String timeline = shown(progress.getWindow().getDecorView());
        // The edit adds a second submitted entry after the first, so the first entry keeps 1600
        // and the new one shows 1200.
        assertTrue(timeline, timeline.matches(".*Request submitted\\|Damaged on arrival\\|1600\\|.*Request submitted\\|Damaged on arrival\\|1200\\|.*"));
        assertEquals("1200", OrderJobs.call(OrderApi.getInstance().getAfterSaleDetail2(refund)).getAppliedRefundAmount());
    }

    @Test
    public void anExchangeSentOutIsConfirmedReceived() {
        int shipped = OrderJobs.shipped(401);
        // An exchange request carries an empty amount, and the three merchant steps are applied in
        // this order before the screen opens.
        int exchange = OrderJobs.afterSale(OrderJobs.items(shipped).get(0), "exchange", "");
        for (String step : new String[]{"agreed", "business_received", "business_sending"}) {
            assertTrue(server.refundStep(exchange, step));
        }
        AfterSaleProgressActivity progress = progress(openDetail(shipped), 0);
        View screen = progress.getWindow().getDecorView();
        // An exchange asks for no amount.
        assertTrue(shown(screen), shown(screen).matches("After-sales progress\\|Request submitted\\|Damaged on arrival\\|[-0-9 :]+\\|Request approved\\|.*"));

        click(screen, "Confirm receipt");
        // The tap is followed by confirm(). After that the timeline ends with "Completed.", the
        // button is gone and the server reports the status received.
        confirm();
        idleUntil(() -> shown(screen).endsWith("|Completed.|"));
        assertFalse(shown(screen).contains("Confirm receipt"));
        assertEquals("received", OrderJobs.call(OrderApi.getInstance().getAfterSaleDetail2(exchange)).getStatus());
    }

    /**
     * openDetail returns only once the order number, as number formats it, is on screen.
     */
    private static OrderDetailActivity openDetail(int orderId) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId)).setup().get();
        idleUntil(() -> shown(detail.getWindow().getDecorView()).contains(number(orderId)));
        return detail;
    }

    /** The progress of the detail's item at the index, as its after-sale button opens it. */
    private static AfterSaleProgressActivity progress(OrderDetailActivity detail, int index) {
        // Each call uses up the detail's next started-for-result intent and waits for "Request
        // submitted", so a caller that has just changed state reads the current timeline.
        OrderJobs.clickAfterSale(detail.getWindow().getDecorView(), index);
        idleUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        AfterSaleProgressActivity progress = Robolectric.buildActivity(AfterSaleProgressActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        idleUntil(() -> shown(progress.getWindow().getDecorView()).contains("Request submitted"));
        return progress;
    }
}
