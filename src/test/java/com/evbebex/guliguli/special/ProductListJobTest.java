package com.evbebex.guliguli.special;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.Steps;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The products of a category: a third-level category tapped in the catalog opens a grid of its
 * products under the category's name, sorted by price or sales on demand.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListJobTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void categoryTapListsItsProductsAndOpensOne() {
        ProductListActivity list = openLotion();
        SearchResultPage page = (SearchResultPage) list.getViewModel();
        RecyclerView grid = page.getRecyclerView();
        // A name shows once its nation's flag is in.
        idleUntil(() -> page.getAdapter().size() == 2 && shown(row(grid, 0)).contains("Rose lotion|$1200|$1500|")
                && shown(row(grid, 1)).contains("Sample set|$500|$500|"));
        assertTrue(shown(root(list)).startsWith("Lotion|Price|Sales|"));
        // One page only: no load-more footer follows the rows.
        assertEquals(2, page.getAdapter().getItemCount());

        FromHome.tapRow(grid, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", 0));
    }

    @Test
    public void priceTogglesDescendingAndAscendingAndSalesTakesOver() {
        ProductListActivity list = openLotion();
        SearchResultPage page = (SearchResultPage) list.getViewModel();
        idleUntil(() -> page.getAdapter().size() == 2);

        sortBy(list, "Price", "Rose lotion|");
        sortBy(list, "Price", "Sample set|");
        // Sales starts descending: the best seller comes first again.
        sortBy(list, "Sales", "Rose lotion|");
    }

    /** Taps a sort and waits for the grid to be filled anew, the product first. */
    private static void sortBy(ProductListActivity list, String sort, String first) {
        SearchResultPage page = (SearchResultPage) list.getViewModel();
        Object before = page.getAdapter().get(0);
        tap(root(list), sort);
        idleUntil(() -> page.getAdapter().size() == 2 && page.getAdapter().get(0) != before
                && shown(row(page.getRecyclerView(), 0)).contains(first));
    }

    /** The catalog tab of the main screen, and its "Lotion" category. */
    private static ProductListActivity openLotion() {
        MainActivity main = FromHome.open();
        tap(root(main), "Categories");
        idleUntil(() -> shown(root(main)).contains("Lotion|"));
        tap(root(main), "Lotion");
        ProductListActivity list = Steps.next(main, ProductListActivity.class);
        assertEquals(111, list.getIntent().getIntExtra("id", 0));
        return list;
    }
}
