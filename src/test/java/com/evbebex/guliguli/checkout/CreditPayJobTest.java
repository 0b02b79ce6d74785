/*
 * Covers the payment page that the checkout opens, with its timers running on a TestScheduler
 * installed as RxJava's computation scheduler. setUp installs the clock, logs in, adds an address
 * and opens the checkout for one unit of stock 101. It then submits the order, leaving the payment
 * page in pay. Each test moves the clock with tickUntil and checks the page at that point, and
 * back() passes the page's result to the checkout and returns the activity the checkout starts.
 * tearDown removes the scheduler handler and leaves the app.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.view.activity.PayWebActivity;

import org.junit.After;
import org.junit.Before;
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
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.back;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.preview;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submit;
import static com.evbebex.guliguli.checkout.CheckoutSteps.tickUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment page the checkout opens: the payment service's page, and the polling of the order
 * that closes the page once the order is paid. The shop answers unpaid until the test marks the
 * payment paid; the page's timers run on a clock the test moves.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditPayJobTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own clock starting at
     * zero.
     */
    private final TestScheduler clock = new TestScheduler();
    private CommitOrderActivity commit;
    private PayWebActivity pay;

    @Before
    public void setUp() {
        // The handler is installed before the checkout and payment page exist, so the timers they
        // start during setUp use this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        logIn("demo@example.com", "demo1234");
        addAddress();
        commit = checkout(preview(101, 1, ""), "normal", 0);
        submit(commit);
        pay = next(commit, PayWebActivity.class);
    }

    @After
    public void tearDown() {
        // Clearing the handler gives later tests RxJava's default computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        leaveApp();
    }

    /**
     * The "data" extra that the checkout hands the payment page identifies the payment, both in
     * the page URL and for markPaid.
     */
    private String token() {
        return pay.getIntent().getStringExtra("data");
    }

    @Test
    public void thePageWaitsWhileUnpaidAndClosesOncePaid() {
        assertEquals("Credit card payment|", shown(root(pay)));
        WebView page = views(root(pay), WebView.class).get(0);
        // The page loads the server's pay path followed by the token.
        assertEquals(server.url() + "pay/" + token(), shadowOf(page).getLastLoadedUrl());

        // Past the first 15 s the order is polled each second; unpaid, the page stays.
        tickUntil(clock, () -> clock.now(TimeUnit.SECONDS) >= 30);
        // At 30 s on the clock the order is still unpaid, so the page stays open.
        assertFalse(pay.isFinishing());

        // markPaid returns whether the server matched the token.
        assertTrue(server.markPaid(token()));
        // The next poll after the payment sees it paid, and the page finishes with RESULT_OK.
        tickUntil(clock, pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent result = back(commit, pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("pay_success", result.getStringExtra("data"));
        // After a success the checkout finishes itself, and the order moves to the wait_send list.
        assertTrue(commit.isFinishing());
        assertEquals(1, call(OrderApi.getInstance().getOrders2(1, "wait_send")).getData().size());
    }

    @Test
    public void backFromAnUnpaidPaymentAsksAndLeavesToTheFailurePage() {
        // Back is pressed at 20 s while the order is still unpaid, which brings up the question
        // dialog.
        tickUntil(clock, () -> clock.now(TimeUnit.SECONDS) >= 20);
        pay.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Have you completed the payment?", ask.getContentView().getText().toString());
        assertEquals("Not yet", ask.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // "Not yet" finishes the page with RESULT_CANCELED. The checkout then opens the failure
        // result, and the order stays in wait_pay.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());

        Intent result = back(commit, pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("pay_failed", result.getStringExtra("data"));
        assertEquals(1, call(OrderApi.getInstance().getOrders2(1, "wait_pay")).getData().size());
    }
}
