/*
 * Tests the favourites list. The member marks three products as favourites through the API, then
 * the list is opened from the mine screen. Its rows must be newest first and show each price.
 * Tapping a row opens that product's detail page, and tapping the heart drops it from the server's
 * list. The private row helper finds a row by any text it shows, and fails the test when no row
 * matches.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.CollectEntity;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.activity.MineCollectActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Member.call;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites: the products the member likes, newest first; a tap opens one, the heart drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    @Test
    public void favouritesFromMineOpenAProductAndDropOne() {
        logIn("demo@example.com", "demo1234");
        // Marked in the order 1, 5, 7, so newest first the list shows 7, 5, 1: Green tea, Dark
        // chocolate, Rose lotion.
        for (int productId : new int[]{1, 5, 7}) {
            // Member.call returns the API call's result; here it is not used.
            call(ProductApi.getInstance().collectProduct2(productId));
        }
        MineCollectActivity favourites = Robolectric.buildActivity(MineCollectActivity.class,
                FromMine.open(R.string.str_mine_collect)).setup().get();
        View list = root(favourites);
        // Names show once their nation's flag is in.
        idleUntil(() -> texts(list).contains("Rose lotion") && texts(list).contains("Green tea") && texts(list).contains("Dark chocolate"));
        String shown = texts(list);
        // Index order of the joined texts proves display order: Green tea before Dark chocolate
        // before Rose lotion.
        assertTrue(shown.indexOf("Green tea") < shown.indexOf("Dark chocolate"));
        assertTrue(shown.indexOf("Dark chocolate") < shown.indexOf("Rose lotion"));
        // Texts are joined with "|", so the name is followed straight by its price as formatted by
        // str_price.
        assertTrue(shown.contains("Dark chocolate|" + favourites.getString(R.string.str_price, "800") + "|"));

        // Clicking the row itself, not a child view, opens the detail page.
        row(list, "Dark chocolate").performClick();
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Dark chocolate is product 5, the id carried in the "id" extra.
        assertEquals(5, detail.getIntExtra("id", 0));

        // The second ImageView in the row, at index 1, is the heart that drops the favourite.
        views(row(list, "Green tea"), ImageView.class).get(1).performClick();
        idleUntil(() -> !texts(list).contains("Green tea"));
        assertEquals(favourites.getString(R.string.str_delete_success), ShadowToast.getTextOfLatestToast());
        List<Integer> kept = new ArrayList<>();
        // Reads page 1 of the favourites from the server, so the check covers the stored list and
        // not just the screen.
        for (CollectEntity product : call(SettingApi.getInstance().getCollectLists2(1)).getData()) {
            kept.add(product.getId());
        }
        // Product 7 is gone and the rest stay newest first: 5, then 1.
        assertEquals(Arrays.asList(5, 1), kept);
    }

    /** The row of the list whose texts hold the text. */
    private static View row(View list, String text) {
        // Only the RecyclerView children laid out at the time are searched, so a row scrolled out
        // of view is not found.
        for (RecyclerView rows : views(list, RecyclerView.class)) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) {
                    return rows.getChildAt(i);
                }
            }
        }
        // Throwing here fails the test with the missing text named, instead of handing back null.
        throw new AssertionError("no row shows " + text);
    }
}
