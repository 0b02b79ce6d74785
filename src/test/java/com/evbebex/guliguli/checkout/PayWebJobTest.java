/*
 * Checks how the pay page can be left while the server still reports the order unpaid. The
 * computation scheduler is replaced by a TestScheduler, so the page's timed work advances only
 * through tickUntil. The header's back arrow and the system back both open the same question
 * dialog. Cancelling it keeps the page open; confirming finishes the page with RESULT_CANCELED and
 * no result intent, and the order stays unpaid on the server. tearDown restores the scheduler
 * handler before leaving the app.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.PayWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.preview;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submit;
import static com.evbebex.guliguli.checkout.CheckoutSteps.tickUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment page's way out while the shop still answers unpaid: the header's back arrow asks
 * whether the payment is done, and a "paid" answer the shop can't confirm is not passed on.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebJobTest {

    /**
     * Virtual clock standing in for the computation scheduler; it moves only when tickUntil
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // The plugin handler is global, so without clearing it later tests in the same process
        // would keep the frozen clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        leaveApp();
    }

    @Test
    public void anUnconfirmedPaymentClaimedPaidLeavesThePageUnpaid() {
        // Installed before login and checkout, so every computation-scheduled timer the pay page
        // creates runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        logIn("demo@example.com", "demo1234");
        addAddress();
        CommitOrderActivity commit = checkout(preview(101, 1, ""), "normal", 0);
        submit(commit);
        PayWebActivity pay = next(commit, PayWebActivity.class);
        // Twenty virtual seconds pass with the order still unpaid, and the page does not close on
        // its own.
        tickUntil(clock, () -> clock.now(TimeUnit.SECONDS) >= 20);
        assertFalse(pay.isFinishing());

        // The header's back arrow asks; dismissing the question keeps the page waiting.
        tap(((ViewGroup) pay.findViewById(R.id.lly_item_container_left)).getChildAt(0));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Have you completed the payment?", ask.getContentView().getText().toString());
        ask.cancel();
        // Five more seconds after cancelling show that the page still waits instead of closing.
        tickUntil(clock, () -> clock.now(TimeUnit.SECONDS) >= 25);
        assertFalse(pay.isFinishing());

        // The system back opens the same question as the header arrow.
        pay.onBackPressed();
        ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes, I have paid", ask.getActionButton(DialogAction.POSITIVE).getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(pay.isFinishing());
        // The unconfirmed yes finishes the page with RESULT_CANCELED and no intent, so the caller
        // gets no payment result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertNull(shadowOf(pay).getResultIntent());
        // The wait_pay list still holds the one order, so nothing changed on the server.
        assertEquals(1, call(OrderApi.getInstance().getOrders2(1, "wait_pay")).getData().size());
    }
}
