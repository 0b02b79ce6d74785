package com.evbebex.guliguli.checkout;

import android.content.Intent;
import android.widget.TextView;

import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.PayWebActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout as the screens before it open it, its submit button, and the payment page it
 * opens. The payment page's timers run on a clock the test moves.
 */
public final class CheckoutSteps {

    private CheckoutSteps() {
    }

    /**
     * An address of the logged-in member, added as the address book adds one.
     */
    public static void addAddress() {
        call(AddressApi.getInstance().addAddress2(new AddressParam("Demo Taro", "0312345678", "1-2-3 Shibuya", 0,
                Arrays.asList(13, 1302), "1500002")));
    }

    /**
     * The order preview of one stock, as the product page asks for it.
     */
    public static CartEntity preview(int stockId, int quantity, String type) {
        return call(ProductApi.getInstance().submitTypedOrder(Arrays.asList(new ProductParam(stockId, quantity, null)), type));
    }

    /**
     * The checkout of the preview, opened as the screen before it opens it.
     */
    public static CommitOrderActivity checkout(CartEntity preview, String type, int id) {
        CommitOrderActivity commit = start(CommitOrderActivity.class,
                CommitOrderActivity.newIntent(RuntimeEnvironment.getApplication(), preview, type, id));
        idleUntil(() -> page(commit).getAdapter().size() > 0);
        return commit;
    }

    public static OrderConfirmViewModel page(CommitOrderActivity commit) {
        return (OrderConfirmViewModel) commit.getViewModel();
    }

    /**
     * Taps the submit button at the foot of the checkout (it shows the order's total).
     */
    public static void submit(CommitOrderActivity commit) {
        tap(views(page(commit).getFooterContainer(), TextView.class).get(0));
    }

    /**
     * Moves the clock of the Rx timers by a second, once per frame, until the condition holds.
     */
    public static void tickUntil(TestScheduler clock, BooleanSupplier condition) {
        idleUntil(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Submits the order and pays it on the payment page that opens; returns what the checkout
     * opens once the payment page is back.
     */
    public static Intent submitAndPay(CommitOrderActivity commit) {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            submit(commit);
            PayWebActivity pay = next(commit, PayWebActivity.class);
            assertTrue(server.markPaid(pay.getIntent().getStringExtra("data")));
            tickUntil(clock, pay::isFinishing);
            return back(commit, pay);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /**
     * The payment page's result goes back to the checkout; returns the screen the checkout opens.
     */
    public static Intent back(CommitOrderActivity commit, PayWebActivity pay) {
        shadowOf(commit).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idleUntil(() -> shadowOf(commit).peekNextStartedActivity() != null);
        return shadowOf(commit).getNextStartedActivity();
    }
}
