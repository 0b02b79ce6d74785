/*
 * Tests of the order detail screen. Each test builds an order in a given state through OrderJobs
 * (unpaid, paid, shipped, under after-sale, cancelled), then opens the detail from the order list
 * or straight by id. It then reads the visible texts joined by "|", taps buttons, and checks the
 * intents that were started. The h1600dp qualifier gives a tall screen, so more rows are laid out
 * and counted as shown.
 */
package com.evbebex.guliguli.checkout;

import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.AfterSaleProgressActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.ReturnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.confirm;
import static com.evbebex.guliguli.checkout.OrderJobs.number;
import static com.evbebex.guliguli.checkout.OrderJobs.row;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail: receipt, items, totals and status, the order's actions with their
 * countdowns, and per item the product, an after-sale request or its progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderDetailJobTest {

    @Before
    public void logInDemo() {
        // Each test starts from this login before it makes its orders, so every order belongs to
        // the demo member.
        OrderJobs.logInDemo();
    }

    @Test
    public void anOrderOpenedFromTheListShowsWhatWasBoughtAndMovesOn() {
        // A second, unpaid order puts more than one row in the list, so the shipped order has to
        // be found by its number.
        OrderJobs.unpaid(101);
        // shipped runs unpaid, then pay, then ship, so this order's status is Shipped.
        int shipped = OrderJobs.shipped(401, 1101);
        // The item ids are read here, before any navigation, so the after-sale intent's id can be
        // checked later (index 1 is the Bath towel).
        List<Integer> items = OrderJobs.items(shipped);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        // Each name shows once its nation's icon is in.
        idleUntil(() -> row(orders, number(shipped)) != null && shown(row(orders, number(shipped))).contains("Bath towel|"));
        click(row(orders, number(shipped)), "Bath towel");
        // Robolectric only records the intent the list started, so the detail activity is built
        // from that intent by hand.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> shown(screen).contains("Volume mascara|") && shown(screen).contains("Bath towel|"));
        String text = shown(screen);
        // A shipped order counts down to automatic receipt confirmation.
        assertTrue(text, text.contains("Receipt is confirmed automatically in 6 days 23 hours"));
        assertTrue(text, text.contains("Confirm receipt|Track shipment|Shipped|Demo Taro|0312345678|東京都渋谷区1-2-3 Shibuya|"));
        assertTrue(text, text.contains("Volume mascara|Black|$1600|x1|After-sales| Bath towel|Blue|$1800|x1|After-sales|"));
        assertTrue(text, text.contains("Subtotal|$3400|Shipping|$500|Total|$3900|"));

        click(screen, "Confirm receipt");
        // Confirm receipt opens a dialog, and confirm presses its positive button; the status then
        // moves to Awaiting review and the first action becomes Review.
        confirm();
        idleUntil(() -> shown(screen).contains("Awaiting review|") && shown(screen).contains("Bath towel|"));
        assertTrue(shown(screen).contains("Review|Track shipment|Awaiting review|"));

        ShadowActivity shadow = shadowOf(detail);
        click(screen, "Bath towel");
        Intent product = shadow.getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product intent carries the id of the tapped item's product.
        assertEquals(11, product.getIntExtra("id", 0));
        // Index 1 is the second visible after-sale button, which belongs to the Bath towel.
        OrderJobs.clickAfterSale(screen, 1);
        // The form is started some time after the tap, so the test polls for the intent.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult apply = shadow.getNextStartedActivityForResult();
        assertEquals(ReturnActivity.class.getName(), apply.intent.getComponent().getClassName());
        assertEquals(104, apply.requestCode);
        assertEquals("product_money", apply.intent.getStringExtra("type"));
        assertEquals((int) items.get(1), apply.intent.getIntExtra("id", 0));
        // The price extra is the bare amount as a string: $1800 is shown, and "1800" is sent.
        assertEquals("1800", apply.intent.getStringExtra("price"));
    }

    @Test
    public void anUnpaidOrderCountsDownToPaymentAndOffersNoAfterSale() {
        int unpaid = OrderJobs.unpaid(101, 201);
        OrderDetailActivity detail = open(unpaid);
        View screen = detail.getWindow().getDecorView();
        String text = shown(screen);
        // The minutes may read 29 or 30, depending on how much of the 30-minute payment window has
        // passed before the screen is read.
        assertTrue(text, text.matches(".*\\|0 d 00:(29|30):\\d\\d left\\|Pay\\|Cancel order\\|Awaiting payment\\|.*"));
        assertFalse(text, text.contains("After-sales"));
        // A parcel from the bonded depot carries the duty notice.
        assertTrue(text, text.contains("Subtotal|$4200|Shipping|$1300|Total|$5500|"));
        assertTrue(text, text.contains("Import duty may be charged on delivery for this parcel."));
    }

    @Test
    public void aPaidOrderNotYetShippedOffersARefundOnly() {
        // Over the Tokyo depot's 5000 the parcel ships free.
        int paid = OrderJobs.paid(102, 1001, 1101);
        OrderDetailActivity detail = open(paid);
        View screen = detail.getWindow().getDecorView();
        String text = shown(screen);
        assertTrue(text, text.contains("Awaiting shipment|"));
        // With free shipping, the total equals the $6200 subtotal.
        assertTrue(text, text.contains("Subtotal|$6200|Shipping|Free shipping|Total|$6200|"));
        // Before shipment there is no After-sales label; the item buttons read Refund only, which
        // clickAfterSale also matches.
        assertFalse(text, text.contains("After-sales|"));

        // Index 2 is the third item's button.
        OrderJobs.clickAfterSale(screen, 2);
        ShadowActivity shadow = shadowOf(detail);
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent apply = shadow.getNextStartedActivityForResult().intent;
        assertEquals("only_money", apply.getStringExtra("type"));
        assertEquals((int) OrderJobs.items(paid).get(2), apply.getIntExtra("id", 0));
    }

    @Test
    public void anItemUnderAfterSaleOpensItsProgress() {
        int shipped = OrderJobs.shipped(401, 1101);
        // The first item gets a product_money request for 1600, and its request id is kept for the
        // progress check.
        int refund = OrderJobs.afterSale(OrderJobs.items(shipped).get(0), "product_money", "1600");
        OrderDetailActivity detail = open(shipped);
        View screen = detail.getWindow().getDecorView();
        idleUntil(() -> shown(screen).contains("Volume mascara|") && shown(screen).contains("Bath towel|"));
        String text = shown(screen);
        assertTrue(text, text.contains("After-sale in progress|"));
        // The item under after-sale swaps its button for Check progress, while the other item
        // keeps After-sales.
        assertTrue(text, text.contains("Volume mascara|Black|$1600|x1|Check progress| Bath towel|Blue|$1800|x1|After-sales|"));

        OrderJobs.clickAfterSale(screen, 0);
        ShadowActivity shadow = shadowOf(detail);
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent progress = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AfterSaleProgressActivity.class.getName(), progress.getComponent().getClassName());
        // The progress screen gets the after-sale request's id as "id" and the refund type as
        // "data".
        assertEquals(refund, progress.getIntExtra("id", 0));
        assertEquals("product_money", progress.getStringExtra("data"));
    }

    @Test
    public void deletingAClosedOrderClosesItsDetail() {
        int closed = OrderJobs.unpaid(101);
        // Cancelling the unpaid order leaves it Closed, the only state this test expects to offer
        // Delete order.
        OrderJobs.call(OrderApi.getInstance().cancelOrder2(closed));
        OrderDetailActivity detail = open(closed);
        View screen = detail.getWindow().getDecorView();
        assertTrue(shown(screen).contains("Delete order|Closed|"));

        click(screen, "Delete order");
        confirm();
        // A confirmed delete finishes the detail, and the "all" list then comes back empty.
        idleUntil(() -> detail.isFinishing());
        assertTrue(OrderJobs.call(OrderApi.getInstance().getOrders2(1, "all")).getData().isEmpty());
    }

    /**
     * Opens the detail by order id and waits until the order number is shown, e.g. id 42 shows as
     * "00042|", which marks the detail as loaded.
     */
    private static OrderDetailActivity open(int orderId) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId)).setup().get();
        idleUntil(() -> shown(detail.getWindow().getDecorView()).contains(number(orderId)));
        return detail;
    }
}
