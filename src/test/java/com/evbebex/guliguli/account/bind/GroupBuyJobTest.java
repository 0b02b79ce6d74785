/*
 * A Robolectric test opens the group-buy screen through the home shortcut and waits for its
 * adapter to hold both products. It compares the joined text of each row, then taps the second row
 * and checks the product-detail Intent that the screen starts. Closing all screens afterwards
 * keeps activities from leaking into other tests.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evbebex.guliguli.Steps;
import com.evbebex.guliguli.special.FromHome;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SpellActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group-buy list: the home shortcut opens the group-buy products with their group size, group
 * price and single price; a tap opens the product.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void shortcutListsGroupBuysAndOpensOne() {
        SpellActivity spell = FromHome.tapTo("Group buy", SpellActivity.class);
        // The screen's view model is cast to GroupBuyPage to reach the list and the adapter that
        // backs it.
        GroupBuyPage page = (GroupBuyPage) spell.getViewModel();
        RecyclerView list = page.getRecyclerView();
        // Products load asynchronously, so the rows are read only once the adapter holds both of
        // them.
        idleUntil(() -> page.getAdapter().size() == 2);
        assertTrue(shown(spell.getWindow().getDecorView()).startsWith("Group buy|"));
        // Each row reads as name, description, group size, its label, group price, then single
        // price, with every piece followed by "|".
        assertEquals("Dark chocolate|Bitter chocolate bars.|2|people per group|$600|$800|", shown(row(list, 0)));
        assertEquals("Drip coffee|Ten drip bags of dark roast.|3|people per group|$1100|$1500|", shown(row(list, 1)));

        FromHome.tapRow(list, 1);
        Intent detail = shadowOf(spell).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens product 8, passed as the "id" extra.
        assertEquals(8, detail.getIntExtra("id", 0));
    }
}
