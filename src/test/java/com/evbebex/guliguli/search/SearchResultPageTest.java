package com.evbebex.guliguli.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.view.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Searching: the results page fills its grid from the first page of the shop's answer, loads the
 * next page when its end comes into sight, stops after the last page and starts over on refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPageTest {

    @Test
    public void resultsFillTheGridPageByPageAndRefreshStartsOver() {
        // "t" matches 11 of the shop's 13 products: a page of 10 and a page of 1.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                SearchResultActivity.createIntent(RuntimeEnvironment.getApplication(), "t")).setup().get();
        SearchResultPage page = (SearchResultPage) activity.getViewModel();
        RecyclerView grid = page.getRecyclerView();
        idleUntil(() -> shown(grid, 0).contains("Rose lotion"));
        assertEquals(10, page.getAdapter().size());

        grid.scrollToPosition(page.getAdapter().getItemCount() - 1);
        idleUntil(() -> page.getAdapter().size() == 11);
        grid.scrollToPosition(10);
        idleUntil(() -> shown(grid, 10).contains("Mini towel"));
        // The last page came: no load-more footer follows the rows.
        assertEquals(11, page.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        page.onRefresh();
        idleUntil(() -> page.getAdapter().size() == 10);
        assertFalse(page.getSwipeRefreshLayout().isRefreshing());
    }

    private static String shown(RecyclerView grid, int position) {
        View row = grid.getLayoutManager().findViewByPosition(position);
        return row == null ? "" : texts(row);
    }
}
