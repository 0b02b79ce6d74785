package com.evbebex.guliguli.checkout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.BindEmailActivity;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.view.activity.PayWebActivity;
import com.evbebex.guliguli.view.activity.ReceiveAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.logInWithLine;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.rows;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.page;
import static com.evbebex.guliguli.checkout.CheckoutSteps.preview;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout: the items by depot with each depot's shipping and tax notice, the delivery
 * address picked in the address book, and the submit that makes the order and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmJobTest {

    @After
    public void tearDown() {
        leaveApp();
    }

    @Test
    public void theCartIsOrderedByDepotToAnAddressPickedInTheAddressBook() {
        logIn("demo@example.com", "demo1234");
        // The cart holds a lotion of the Tokyo depot and a cream of the bonded depot in Osaka; it
        // settles them as one order.
        call(ProductApi.getInstance().addToCart(new ProductParam(101, 1, "")));
        call(ProductApi.getInstance().addToCart(new ProductParam(201, 1, "")));
        CartEntity preview = call(ProductApi.getInstance().submitTypedOrder(
                Arrays.asList(new ProductParam(101, 1, null), new ProductParam(201, 1, null)), ""));
        CommitOrderActivity commit = checkout(preview, "cart", 0);
        // Each name shows once its nation's icon is in.
        idleUntil(() -> rows(page(commit).getRecyclerView()).matches(".* Rose lotion\\|.* Night cream\\|.*"));
        // By depot, each with its shipping; the bonded depot with its duty notice and the rules.
        assertEquals("|||Your order ships from 2 warehouses in separate packages|"
                + "Tokyo depot| Rose lotion|100ml|$1200|x1|$500|Credit card|$1700|"
                + "Osaka bonded depot| Night cream|50g|$3000|x1|$800|Credit card|$3800|"
                + "Import duty may be charged on delivery for this parcel.|Customs rules|", rows(page(commit).getRecyclerView()));
        tap(root(commit), "Customs rules");
        assertEquals("Customs rules", next(commit, CommonWebViewActivity.class).getIntent().getStringExtra("title"));

        // No address yet: the member adds one in the address book and picks it there.
        addAddress();
        pickAddress(commit, "Demo Taro");
        idleUntil(() -> shown(row(page(commit).getRecyclerView(), 0)).startsWith("Demo Taro|0312345678|"));
        // The reloaded checkout counts its depots anew.
        assertTrue(rows(page(commit).getRecyclerView()).contains("|Your order ships from 2 warehouses in separate packages|"));

        submit(commit);
        PayWebActivity pay = next(commit, PayWebActivity.class);
        assertEquals(server.url() + "pay/" + pay.getIntent().getStringExtra("data"), pay.getIntent().getStringExtra("url"));
        // The order waits for its payment, and its items have left the cart.
        assertTrue(call(ProductApi.getInstance().getCart()).getItems().isEmpty());
        assertEquals(1, call(OrderApi.getInstance().getOrders2(1, "wait_pay")).getData().size());
    }

    @Test
    public void theAddressPickedStaysShownOnceTheCheckoutReloads() {
        logIn("demo@example.com", "demo1234");
        CommitOrderActivity commit = checkout(preview(101, 1, ""), "normal", 0);
        idleUntil(() -> page(commit).getAdapter().size() > 0);
        // The first address is the default one; the member picks the second.
        addAddress();
        call(AddressApi.getInstance().addAddress2(new AddressParam("Demo Hanako", "0398765432", "4-5-6 Ueno", 0,
                Arrays.asList(13, 1302), "1500002")));
        pickAddress(commit, "Demo Hanako");
        idleUntil(() -> shown(row(page(commit).getRecyclerView(), 0)).startsWith("Demo "));
        assertTrue(shown(row(page(commit).getRecyclerView(), 0)).startsWith("Demo Hanako|0398765432|"));
    }

    @Test
    public void aSubmitWithoutAnAddressAsksForOne() {
        logIn("demo@example.com", "demo1234");
        CommitOrderActivity commit = checkout(preview(101, 1, ""), "normal", 0);
        submit(commit);
        assertEquals("Please choose a delivery address", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(commit).getNextStartedActivity());
    }

    @Test
    public void aRefusedSubmitSaysWhyAndClosesTheLoadingDialog() {
        logIn("demo@example.com", "demo1234");
        addAddress();
        CommitOrderActivity commit = checkout(preview(101, 1, ""), "normal", 0);
        server.deleteProduct(1);
        submit(commit);
        idleUntil(() -> "error：Rose lotion is no longer on sale.".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(commit).getNextStartedActivity());
    }

    @Test
    public void aMemberWithoutAnEmailIsAskedToBindOneFirst() {
        logInWithLine();
        addAddress();
        CommitOrderActivity commit = checkout(preview(101, 1, ""), "normal", 0);
        submit(commit);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Please link an email first", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        next(commit, BindEmailActivity.class);
        assertEquals(0, call(OrderApi.getInstance().getOrders2(1, "")).getData().size());
    }

    /** Picks the named address in the address book, the first address chosen, and waits for the reload. */
    private static void pickAddress(CommitOrderActivity commit, String name) {
        tap(row(page(commit).getRecyclerView(), 0));
        ReceiveAddressActivity book = next(commit, ReceiveAddressActivity.class);
        idleUntil(() -> shown(root(book)).contains(name));
        tap(root(book), name);
        assertTrue(book.isFinishing());
        Object before = page(commit).getAdapter().get(0);
        shadowOf(commit).receiveResult(book.getIntent(), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The first address chosen reloads the checkout (its fees); a submit waits for that.
        idleUntil(() -> page(commit).getAdapter().size() > 0 && page(commit).getAdapter().get(0) != before);
    }
}
