/*
 * Starts PayResultActivity directly through PayResultActivity.newIntent for a real order, then
 * checks its text and where its buttons lead. setUp logs in, adds an address, reads an address id
 * and submits a one-item order through the API, keeping the order id that every test passes into
 * the page. result builds the page for a status and a several-depots flag. opened takes the next
 * started intent and checks its target. tearDown leaves the app after each test.
 */
package com.evbebex.guliguli.checkout;

import android.content.Intent;

import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.view.activity.PayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page after a payment, as the checkout opens it: success leads to the order and home,
 * failure to the order and to paying again; after an order of several depots, to the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultJobTest {

    /**
     * Set by setUp for each test; the intents the page starts are checked against it.
     */
    private int orderId;

    @Before
    public void setUp() {
        logIn("demo@example.com", "demo1234");
        addAddress();
        // Takes the id of the first address on page 1; addAddress just before makes sure the list
        // is not empty.
        int addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // Submits stock 101 with quantity 1, action submit and an empty type; the id is read from
        // the order entity in the reply.
        orderId = call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit").setAddressId(addressId)
                .setType("").setProducts(Collections.singletonList(new ProductParam(101, 1, null))))).orderEntity.getId();
    }

    @After
    public void tearDown() {
        leaveApp();
    }

    private PayResultActivity result(String status, boolean severalDepots) {
        // The boolean is the several-depots flag, which only the last test sets to true.
        return start(PayResultActivity.class,
                PayResultActivity.newIntent(RuntimeEnvironment.getApplication(), status, orderId, "", severalDepots));
    }

    private static Intent opened(PayResultActivity result, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so two opened calls in a row check two
        // successive starts and not the same one.
        Intent intent = shadowOf(result).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theSuccessPageLeadsToTheOrderAndHome() {
        PayResultActivity result = result("pay_success", false);
        assertEquals("Payment successful|Thank you, your order has been paid|Home|Order details|", shown(root(result)));
        tap(root(result), "Order details");
        assertEquals(orderId, opened(result, OrderDetailActivity.class).getIntExtra("id", 0));
        // Order details also finishes the page, so the Home check below builds a fresh page.
        assertTrue(result.isFinishing());

        result = result("pay_success", false);
        tap(root(result), "Home");
        opened(result, MainActivity.class);
    }

    @Test
    public void theFailurePagePaysAgainOrShowsTheOrder() {
        PayResultActivity result = result("pay_failed", false);
        assertEquals("Payment failed|Your payment did not go through, please try again|Order details|Pay|", shown(root(result)));
        tap(root(result), "Pay");
        // The start comes only after idling, unlike the Order details tap below, which is read at
        // once.
        idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent pay = opened(result, PayWebActivity.class);
        // The pay page URL is the server's base URL, then pay/, then the last token the server
        // issued.
        assertEquals(server.url() + "pay/" + server.lastPayToken(), pay.getStringExtra("url"));

        tap(root(result), "Order details");
        assertEquals(orderId, opened(result, OrderDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void afterAnOrderOfSeveralDepotsThePageLeadsToTheOrderList() {
        PayResultActivity result = result("pay_failed", true);
        tap(root(result), "Pay");
        // With several depots, both buttons open the order list instead: Pay with page 1, Order
        // details with page 0; the default -1 would show a missing extra.
        assertEquals(1, opened(result, OrderActivity.class).getIntExtra("page", -1));
        tap(root(result), "Order details");
        assertEquals(0, opened(result, OrderActivity.class).getIntExtra("page", -1));
    }
}
