/*
 * Drives the join-a-group flow end to end under Robolectric, from a logged-in product page to the
 * group's join screen and on to what reaches the checkout. Each test logs in, opens product 5's
 * page through the shared Steps helpers and reaches the join screen from the group row, and
 * tearDown hands cleanup to leaveApp so the next test starts fresh. The first test follows the SKU
 * sheet to a "join" checkout intent carrying the group's id. The second fills the group through
 * the API before tapping, so the page must refuse with a toast instead of a sheet.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.app.Dialog;
import android.content.Intent;

import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.JoinGroupActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.productPage;
import static com.evbebex.guliguli.Steps.productRows;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.Steps.tapForDialog;
import static com.evbebex.guliguli.Steps.toast;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submitAndPay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining someone's group: its page shows the product, the members and the places left with a
 * countdown; joining picks the SKU and goes to the checkout; a full group can't be joined.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupJobTest {

    /**
     * Runs after every test, whether it passed or failed, so each test starts from its own logIn.
     */
    @After
    public void tearDown() {
        leaveApp();
    }

    /**
     * Taps "Join" in row 3 of the product page's list, the row that ProductDetailJobTest shows as
     * the group row with its Join button, and returns the JoinGroupActivity that tap starts.
     */
    private static JoinGroupActivity hanasGroup(ProductDetailActivity detail) {
        tap(row(productRows(detail), 3), "Join");
        return next(detail, JoinGroupActivity.class);
    }

    @Test
    public void aGroupsPageShowsItsPlacesLeftAndJoinsThroughTheSkuSheet() {
        logIn("demo@example.com", "demo1234");
        ProductDetailActivity detail = productPage(5);
        JoinGroupActivity join = hanasGroup(detail);
        // The group's id travels in the intent's "id" extra; 0 is only the default when it is
        // missing, and the checkout must later carry the same value.
        int roomId = join.getIntent().getIntExtra("id", 0);
        // The page fills in asynchronously, so the check waits until the product name is bound
        // rather than reading a half-filled screen.
        idleUntil(() -> shown(root(join)).contains("Dark chocolate|"));
        String shown = shown(root(join));
        // The expected string lists the page's texts in order, each followed by "|": a group of
        // two that still needs one more.
        assertTrue(shown, shown.startsWith("Group buy| 2-person group:Dark chocolate|Solo price $800|$600|2|people per group|1|more needed|"));

        // The sheet's option labels arrive after the dialog shows, so the wait is for the 70% and
        // 85% choices before picking one.
        Dialog sheet = tapForDialog(root(join), "Join group");
        idleUntil(() -> shown(root(sheet)).contains("70%|85%|"));
        tap(root(sheet), "85%");
        tap(root(sheet), "OK");
        // Peeking does not consume the intent, so it is taken only once it exists.
        idleUntil(() -> shadowOf(join).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(join).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // Type "join" plus the group id is what separates this checkout from the "normal" and
        // "open" ones asserted in ProductDetailJobTest.
        assertEquals("join", checkout.getStringExtra("type"));
        assertEquals(roomId, checkout.getIntExtra("id", 0));
        // Stock id 502 is the item the 85% choice must resolve to; onlyItem also asserts that the
        // cart in the intent holds exactly one item.
        assertEquals(502, ProductDetailJobTest.onlyItem(checkout).getProductStockId());

        // The product page heard that OK too, and still buys alone afterwards.
        tap(root(ProductDetailJobTest.sheet(detail, "Buy alone $800")), "OK");
        // getNextStartedActivity consumes one intent per poll, so any launch the product page made
        // from the join sheet's OK is skipped until the buy-alone one, typed "normal", comes
        // through.
        idleUntil(() -> {
            Intent next = shadowOf(detail).getNextStartedActivity();
            return next != null && "normal".equals(next.getStringExtra("type"));
        });
    }

    @Test
    public void aGroupFilledMeanwhileSaysItIsFull() {
        logIn("demo@example.com", "demo1234");
        // Sets up an address before the order placed below goes through checkout and payment.
        addAddress();
        JoinGroupActivity join = hanasGroup(productPage(5));
        int roomId = join.getIntent().getIntExtra("id", 0);
        // The last place is taken meanwhile.
        CartEntity preview = call(ProductApi.getInstance().submitGroupOrder(
                Collections.singletonList(new ProductParam(501, 1, null)), roomId));
        // The group order for stock 501 is placed and paid through the API, not the screen, so the
        // open join page still shows the places it loaded earlier.
        submitAndPay(checkout(preview, "join", roomId));

        // The latest dialog is captured before the tap; a sheet opened by the tap would replace
        // it, so assertSame proves the full group produced only the toast.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(root(join), "Join group");
        toast("This group is full");
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
