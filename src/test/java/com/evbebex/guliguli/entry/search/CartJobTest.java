package com.evbebex.guliguli.entry.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evbebex.guliguli.TestAppContext;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.ui.MainScreen;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import io.android.vmodel.adapter.ViewModelAdapter;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.ui.MainScreen.idleFor;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.ui.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab: a placeholder for a guest; for a member the items in the cart, those no longer on
 * sale apart, choosing items, their total, deleting, and settling into the order preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CartJobTest {

    @Before
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @After
    public void close() {
        MainScreen.closeAll();
    }

    @Test
    public void aMemberChoosesItemsDeletesOneAndSettlesTheRest() {
        logIn("demo@example.com", "demo1234");
        addToCart(101, 2);
        addToCart(201, 1);
        addToCart(601, 3);
        addToCart(1301, 1);
        TestAppContext.server.deleteProduct(13);
        MainScreen main = MainScreen.open();
        View cart = main.tab("Cart");
        // Names show once their country's flag has loaded.
        idleUntil(() -> shown(cart).equals("Cart|$6750|Submit| Rose lotion|100ml|$1200|x2| Night cream|50g|$3000|x1| Rice crackers|Soy 6 pcs|$450|x3|"
                + "1 items are no longer available| Mini towel|This item is no longer available|$300|x1|"));
        settle(views(cart, RecyclerView.class).get(0));

        // The total follows each choice once the screen has redrawn.
        press(button(cart, "Night cream", 0));
        idleUntil(() -> total(cart).equals("$3750"));
        // Not all chosen: the first tap chooses all, the next none.
        press(selectAll(cart));
        idleUntil(() -> total(cart).equals("$6750"));
        press(selectAll(cart));
        idleUntil(() -> total(cart).equals("$0"));
        press(selectAll(cart));
        idleUntil(() -> total(cart).equals("$6750"));

        press(button(cart, "Rice crackers", 1));
        idleUntil(() -> !shown(cart).contains("Rice crackers"));
        idleUntil(() -> total(cart).equals("$5400"));

        tap(cart, "Submit");
        idleUntil(() -> shadowOf(main.activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("cart", preview.getStringExtra("type"));
        CartEntity order = Parcels.unwrap(preview.getParcelableExtra("data"));
        assertEquals(2, order.getItems().size());
    }

    @Test
    public void aGuestSeesThePlaceholderAndSettlingNothingIsRefused() {
        MainScreen main = MainScreen.open();
        View cart = main.tab("Cart");
        idleUntil(() -> shown(cart).contains("Your cart is empty|Log in|"));
        tap(cart, "Log in");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in loads the member's cart at once: empty, there is nothing to settle.
        logIn("demo@example.com", "demo1234");
        idleUntil(() -> !shown(cart).contains("Log in"));
        tap(cart, "Submit");
        assertEquals("Please select items to check out", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main.activity).getNextStartedActivity());
    }

    @Test
    public void aCartThatFailsToLoadOffersToRetry() {
        logIn("demo@example.com", "demo1234");
        // The server forgets the session: the cart's call is refused.
        TestAppContext.server.reset();
        MainScreen main = MainScreen.open();
        View cart = main.tab("Cart");
        idleUntil(() -> shown(cart).contains("Retry"));
    }

    /**
     * The cart loads when its page is built and again when its tab opens; waits until its rows
     * have stayed the same for a second, so that a choice is not undone by a later load.
     */
    private static void settle(RecyclerView list) {
        ViewModelAdapter<?> adapter = (ViewModelAdapter<?>) list.getAdapter();
        Object[] rows = {adapter.get(0)};
        long[] since = {System.currentTimeMillis()};
        idleUntil(() -> {
            if (adapter.get(0) != rows[0]) {
                rows[0] = adapter.get(0);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
    }

    private static void press(View button) {
        button.performClick();
        idleFor(50);
    }

    private static String total(View cart) {
        return shown(cart).split("\\|")[1];
    }

    /**
     * The button beside the total.
     */
    private static ImageButton selectAll(View cart) {
        for (TextView text : views(cart, TextView.class)) {
            if (text.getText().toString().equals(total(cart))) {
                return views((View) text.getParent(), ImageButton.class).get(0);
            }
        }
        throw new AssertionError("no total in " + shown(cart));
    }

    /**
     * The button of a row of the cart: 0 chooses it, 1 deletes it.
     */
    private static ImageButton button(View cart, String name, int which) {
        RecyclerView list = views(cart, RecyclerView.class).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shown(row).contains(name)) {
                return views(row, ImageButton.class).get(which);
            }
        }
        throw new AssertionError(name + " not in " + shown(cart));
    }

    private static void addToCart(int stockId, int quantity) {
        AtomicBoolean done = new AtomicBoolean();
        ProductApi.getInstance().addToCart(new ProductParam(stockId, quantity, null))
                .subscribe(entity -> done.set(true));
        idleUntil(done::get);
    }
}
