/*
 * Checks a product detail page, from its rendered rows through its action-bar buttons, against the
 * test server reached through TestAppContext. The static helpers sheet, quantity, checkoutOf and
 * onlyItem are also used by JoinGroupJobTest. A test taps a button to get the SKU sheet, adjusts
 * choices and quantity, and presses OK. It then either waits for a toast and reads the cart back
 * through ProductApi, or catches the CommitOrderActivity intent and unwraps its single item. Each
 * test logs in first, and tearDown leaves the app afterwards.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.TestAppContext;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.order.CartItemEntity;
import com.evbebex.guliguli.binding.HfSwipeRecyclerBinding;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.ui.MainFragment;
import com.evbebex.guliguli.view.activity.AllSpellActivity;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.JoinGroupActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.find;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.productPage;
import static com.evbebex.guliguli.Steps.productRows;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.Steps.tapForDialog;
import static com.evbebex.guliguli.Steps.toast;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product's page: what it shows of the product, and its buttons, each of which (after login)
 * opens the SKU sheet, whose choice goes to the cart or to the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {

    @After
    public void tearDown() {
        leaveApp();
    }

    /**
     * The SKU sheet of a button of the action bar, once its first choices are made.
     */
    static Dialog sheet(ProductDetailActivity detail, String button) {
        Dialog sheet = tapForDialog(root(detail), button);
        // Returns only once some TextView in the sheet is selected, meaning its default options
        // have been applied, so callers can press OK or read the selection without racing the
        // load.
        idleUntil(() -> views(root(sheet), TextView.class).stream().anyMatch(View::isSelected));
        return sheet;
    }

    /** The quantity row of the sheet: minus, count, plus, space, OK. */
    static ViewGroup quantity(Dialog sheet) {
        // Relies on OK sharing a parent with the minus, count and plus views, so child indexes 0,
        // 1 and 2 are minus, count and plus; a layout change there breaks every quantity step in
        // these tests.
        return (ViewGroup) find(root(sheet), "OK").getParent();
    }

    static Intent checkoutOf(ProductDetailActivity detail) {
        // Waits without consuming, then takes the intent so a later call sees the next launch, and
        // fails unless that intent targets CommitOrderActivity.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static CartItemEntity onlyItem(Intent checkout) {
        // The checkout carries the whole cart as a Parceler-wrapped "data" extra; the size check
        // makes get(0) the only item rather than an arbitrary first one.
        CartEntity cart = Parcels.unwrap(checkout.getParcelableExtra("data"));
        assertEquals(1, cart.getItems().size());
        return cart.getItems().get(0);
    }

    private static ImageView likeButton(ProductDetailActivity detail) {
        // Several ImageViews may share R.id.image_view, so only the one currently shown counts as
        // the like button; if none is shown the test fails.
        for (ImageView view : views(root(detail), ImageView.class)) {
            if (view.getId() == R.id.image_view && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no like button");
    }

    @Test
    public void aProductShowsPriceReviewAndDetailAndGoesToTheCartAndToTheCheckout() {
        logIn("demo@example.com", "demo1234");
        // The main activity is started first, so its tab fragment exists when the cart icon later
        // returns to it.
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        ProductDetailActivity detail = productPage(1);
        RecyclerView list = productRows(detail);

        // Row 1 holds the title block and row 3 the reviews; row 5 holds the detail WebView, which
        // must have loaded the server's page for product 1.
        String title = shown(row(list, 1));
        assertTrue(title, title.startsWith("$1200-2000|Was $1500|Rose lotion|") && title.endsWith("Shipping $500|"));
        String review = shown(row(list, 3));
        assertTrue(review, review.startsWith("Reviews (2)|All reviews|Demo|") && review.endsWith("|200ml|Nice scent.|"));
        WebView page = views(row(list, 5), WebView.class).get(0);
        assertEquals(TestAppContext.server.url() + "page/product/1", shadowOf(page).getLastLoadedUrl());

        // Like, then unlike.
        ImageView like = likeButton(detail);
        // Each click both toasts and toggles the selected state, so the second click must undo the
        // first.
        like.performClick();
        toast("Added to favourites.");
        assertTrue(like.isSelected());
        like.performClick();
        toast("Removed from favourites.");
        assertFalse(like.isSelected());

        // Two of the 200 ml size into the cart.
        Dialog sheet = sheet(detail, "Add to cart");
        // The sheet opens with 100ml preselected; choosing 200ml switches the price to $2000, and
        // one plus tap takes the count from 1 to 2.
        assertTrue(find(root(sheet), "100ml").isSelected());
        tap(root(sheet), "200ml");
        idleUntil(() -> shown(root(sheet)).contains("$2000|"));
        quantity(sheet).getChildAt(2).performClick();
        idleUntil(() -> "2".contentEquals(((TextView) quantity(sheet).getChildAt(1)).getText()));
        tap(root(sheet), "OK");
        toast("Added to cart");
        // OK closes the sheet, and the cart read back through the API holds stock 102 at quantity
        // 2.
        assertFalse(sheet.isShowing());
        CartEntity cart = call(ProductApi.getInstance().getCart());
        assertEquals(102, cart.getItems().get(0).getProductStockId());
        assertEquals(2, cart.getItems().get(0).getQuantity());

        // Buy now: the first size, to the checkout of a plain order.
        tap(root(sheet(detail, "Buy now")), "OK");
        Intent checkout = checkoutOf(detail);
        assertEquals("normal", checkout.getStringExtra("type"));
        assertEquals(101, onlyItem(checkout).getProductStockId());

        // The cart icon goes back to the app's main screen, on the cart tab.
        ((HfSwipeRecyclerBinding) detail.getBinding()).secondImage.performClick();
        // This takes the MainActivity intent, since checkoutOf already consumed the checkout one;
        // the page finishes itself and the main screen's view pager moves to index 2.
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(detail.isFinishing());
        MainFragment tabs = (MainFragment) main.getViewModel();
        idleUntil(() -> tabs.getViewPager4().getCurrentItem() == 2);
    }

    @Test
    public void aFlashSaleCountsDownAndSellsAtTheSalePriceWithinItsLimit() {
        logIn("demo@example.com", "demo1234");
        ProductDetailActivity detail = productPage(3);
        String title = shown(row(productRows(detail), 1));
        assertTrue(title, title.startsWith("Ends in|"));
        assertTrue(title, title.contains("|$1800|Was $3200|Red lipstick|0 grabbed|"));

        // The sheet sells at the sale price; three are over the limit of two per order: the shop
        // says so and no checkout opens.
        Dialog sheet = sheet(detail, "Grab it");
        assertTrue(shown(root(sheet)).contains("$1800|"));
        // Two plus taps make the count 3, one over the limit; the error text is shown exactly as
        // given, full-width colon included, and nothing is launched.
        quantity(sheet).getChildAt(2).performClick();
        quantity(sheet).getChildAt(2).performClick();
        tap(root(sheet), "OK");
        toast("error：At most 2 per order in the flash sale.");
        assertNull(shadowOf(detail).peekNextStartedActivity());

        // A fresh sheet at the default count passes the limit, and the checkout is typed "spike",
        // with the used price 1800 held as a string.
        tap(root(sheet(detail, "Grab it")), "OK");
        Intent checkout = checkoutOf(detail);
        assertEquals("spike", checkout.getStringExtra("type"));
        assertEquals("1800", onlyItem(checkout).getUsedPrice());
    }

    @Test
    public void aGroupProductOpensAGroupOrSellsAloneAndLeadsToItsGroups() {
        logIn("demo@example.com", "demo1234");
        // Product 5 is the group product also used by JoinGroupJobTest; row 1 shows its price
        // range and its buy-alone price, and row 3 its open group.
        ProductDetailActivity detail = productPage(5);
        String title = shown(row(productRows(detail), 1));
        assertTrue(title, title.startsWith("Group buy|$800-850|Buy alone $800|") && title.endsWith("|Shipping $500||"));
        // Hana's group of two still needs one.
        View group = row(productRows(detail), 3);
        assertEquals("2|people per group|1|more needed|All group buys|Join|", shown(group));

        // Starting a group sells at the group price of 600 under type "open", and buying alone at
        // 800 under "normal".
        Dialog sheet = sheet(detail, "Start a group $600");
        assertTrue(shown(root(sheet)).contains("$600|"));
        tap(root(sheet), "OK");
        Intent checkout = checkoutOf(detail);
        assertEquals("open", checkout.getStringExtra("type"));
        assertEquals("600", onlyItem(checkout).getUsedPrice());

        tap(root(sheet(detail, "Buy alone $800")), "OK");
        checkout = checkoutOf(detail);
        assertEquals("normal", checkout.getStringExtra("type"));
        assertEquals("800", onlyItem(checkout).getUsedPrice());

        // Both links in the group row start screens directly, without a sheet; All group buys
        // passes the product id 5, and Join passes the group's own id, which is only checked to be
        // positive.
        tap(group, "All group buys");
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllSpellActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(5, all.getIntExtra("id", 0));
        tap(group, "Join");
        Intent join = shadowOf(detail).getNextStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), join.getComponent().getClassName());
        assertTrue(join.getIntExtra("id", 0) > 0);
    }

    @Test
    public void theSheetOffersOnlyTheChoicesInStock() {
        logIn("demo@example.com", "demo1234");
        // Rice crackers: salt in packs of 12 is sold out.
        ProductDetailActivity detail = productPage(6);
        // The sheet preselects Soy and 6 pcs at $450; while Salt is picked, the sold-out 12 pcs is
        // disabled, so tapping it leaves 6 pcs selected.
        Dialog sheet = sheet(detail, "Add to cart");
        assertTrue(find(root(sheet), "Soy").isSelected() && find(root(sheet), "6 pcs").isSelected());
        assertTrue(shown(root(sheet)).contains("$450|"));

        tap(root(sheet), "Salt");
        assertFalse(find(root(sheet), "12 pcs").isEnabled());
        tap(root(sheet), "12 pcs");
        assertTrue(find(root(sheet), "6 pcs").isSelected());

        // Going back to Soy enables 12 pcs again; once Soy in 12 pcs ($800) is chosen Salt is
        // disabled, so each option is checked against the other's current pick, and the cart then
        // holds stock 602.
        tap(root(sheet), "Soy");
        tap(root(sheet), "12 pcs");
        idleUntil(() -> shown(root(sheet)).contains("$800|"));
        assertFalse(find(root(sheet), "Salt").isEnabled());
        tap(root(sheet), "OK");
        toast("Added to cart");
        assertEquals(602, call(ProductApi.getInstance().getCart()).getItems().get(0).getProductStockId());
    }

    @Test
    public void theQuantityGoesFromOneUpToTheStock() {
        logIn("demo@example.com", "demo1234");
        // Five chef knives are in stock.
        ProductDetailActivity detail = productPage(9);
        Dialog sheet = sheet(detail, "Add to cart");
        ViewGroup quantity = quantity(sheet);
        // Minus starts disabled at count 1; five plus taps reach 5 after four and stay at 5 on the
        // fifth, which shows the "Not enough stock" toast, and minus then brings the count to 4.
        assertFalse(quantity.getChildAt(0).isEnabled());
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            quantity.getChildAt(2).performClick();
            // An always-true condition is passed, so the count is read after one idleUntil pass
            // rather than waiting for a particular text.
            idleUntil(() -> true);
            counts.add(((TextView) quantity.getChildAt(1)).getText().toString());
        }
        assertEquals("[2, 3, 4, 5, 5]", counts.toString());
        assertEquals("Not enough stock", ShadowToast.getTextOfLatestToast());
        quantity.getChildAt(0).performClick();
        idleUntil(() -> true);
        assertEquals("4", ((TextView) quantity.getChildAt(1)).getText().toString());
        tap(root(sheet), "OK");
        toast("Added to cart");

        // The cart holds four; two more are more than the shop has.
        sheet = sheet(detail, "Add to cart");
        // One plus tap makes 2, which with the 4 already in the cart exceeds the stock of 5, so
        // the add is refused with a toast and the cart quantity stays at 4.
        quantity(sheet).getChildAt(2).performClick();
        tap(root(sheet), "OK");
        toast("Chef knife: only 5 left.");
        assertEquals(4, call(ProductApi.getInstance().getCart()).getItems().get(0).getQuantity());
    }
}
