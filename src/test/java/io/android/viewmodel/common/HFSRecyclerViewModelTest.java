/*
 * Runs the swipe list model under Robolectric with PagedList, an in-memory page source, to check
 * paging, refresh and the empty view. onRefresh and onLoadMore both end in loadData, which serves
 * one page per call. layout() measures the bound root and drains the main looper, which lets the
 * footer row bind and ask for the next page, so the tests alternate model calls with layout
 * passes.
 */
package io.android.viewmodel.common;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.common.item.ItemSampleVModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.ViewModelHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list pages' rules: the load-more footer asks page by page and goes after the last page, a
 * refresh starts again from the first page, the empty view follows the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HFSRecyclerViewModelTest {

    /**
     * Holds the view that ViewModelHelper.bind adds, made fresh for each test; layout() works on
     * its first child.
     */
    private FrameLayout container;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void loadMoreAsksPageByPageAndStopsAfterTheLastPage() {
        // Three pages of 2, 2 and 1 rows give 5 rows in all, and page 3 is the last.
        PagedList list = new PagedList(2, 2, 1);
        ViewModelHelper.bind(container, list);
        list.onRefresh();
        // Five passes are more than the two load-mores needed, so the extra passes show that
        // nothing is asked for after page 3.
        for (int i = 0; i < 5; i++) {
            layout();
        }

        assertEquals(Arrays.asList(1, 2, 3), list.requested);
        assertEquals(5, list.getAdapter().size());
        // No footer row is left, and nothing more is asked for.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(5, list.getRecyclerView().getChildCount());
    }

    @Test
    public void refreshStartsAgainFromTheFirstPageAndStopsTheSpinner() {
        // Two pages: 2 rows, then 1.
        PagedList list = new PagedList(2, 1);
        ViewModelHelper.bind(container, list);
        list.onRefresh();
        layout();
        layout();
        assertEquals(Arrays.asList(1, 2), list.requested);

        // The spinner is set by hand so the assertion below shows that the refresh path turns it
        // off.
        list.getSwipeRefreshLayout().setRefreshing(true);
        list.onRefresh();

        assertEquals(Arrays.asList(1, 2, 1), list.requested);
        // Page 1 clears the adapter, so only its 2 rows remain, not 3.
        assertEquals(2, list.getAdapter().size());
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());
        // The footer is back for the second page.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyViewShowsForNoRowsAndEndsTheCentreLoading() {
        // One page with no rows, which is also the last page.
        PagedList list = new PagedList(0);
        ViewModelHelper.bind(container, list);
        IncludeHfSwipeRecyclerBinding binding = list.getView().getBinding();
        assertEquals(View.GONE, binding.llyEmpty.getVisibility());

        list.showCenterLoading();
        assertEquals(View.VISIBLE, binding.flyLoading.getVisibility());
        list.onRefresh();
        layout();

        assertEquals(View.VISIBLE, binding.llyEmpty.getVisibility());
        assertEquals(View.GONE, binding.flyLoading.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void listWithoutSwipeHasNoLoadMoreFooter() {
        // Anonymous subclass of the non-swipe list model, with nothing overridden.
        HFRecyclerPageViewModel<ViewInterface<IncludeHfRecyclerBinding>> list =
                new HFRecyclerPageViewModel<ViewInterface<IncludeHfRecyclerBinding>>() {
                };
        ViewModelHelper.bind(container, list);
        list.getAdapter().add(new ItemSampleVModel().setText("a"));
        list.getAdapter().notifyDataSetChanged();
        list.toggleEmptyView();
        layout();

        // The model is not on its last page, yet the count is only the one row: this list adds no
        // load-more footer.
        assertFalse(list.isLastPage());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getView().getBinding().llyEmpty.getVisibility());
    }

    /**
     * Exact 480x800 specs give the list room for its rows; idling the main looper runs the work
     * posted during layout.
     */
    private void layout() {
        View root = container.getChildAt(0);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serves pages of the given sizes from memory, handling each page the way the app's list pages
     * handle a server page.
     */
    private static class PagedList extends HFSRecyclerPageViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

        /**
         * Page numbers in the order loadData was called, compared against expected sequences.
         */
        final List<Integer> requested = new ArrayList<>();
        /**
         * Row count of each page: index 0 is page 1, and the length is the last page number.
         */
        private final int[] pageSizes;

        PagedList(int... pageSizes) {
            this.pageSizes = pageSizes;
        }

        @Override
        public void loadData() {
            // Pages are 1-based, and the tests rely on the last-page flag to keep getPage() from
            // passing pageSizes.length, which would overrun pageSizes.
            int page = getPage();
            requested.add(page);
            // The flags and the next page are set before any rows are added, so the next load-more
            // asks for page+1; with sizes {2,1}, page 2 sets last.
            setIsLastPage(page == pageSizes.length);
            setIsFirstPage(page == 1);
            setPage(page + 1);
            // Only page 1 clears, so a refresh replaces the rows while later pages append.
            if (isFirstPage()) {
                getAdapter().clear();
            }
            for (int i = 0; i < pageSizes[page - 1]; i++) {
                getAdapter().add(new ItemSampleVModel().setText(page + "." + i));
            }
            // Rows are shown through the diff notify; toggleEmptyView then updates the empty view,
            // which the empty-view test expects to show for zero rows.
            getAdapter().notifyDiffUtilSetDataChanged();
            toggleEmptyView();
        }

        @Override
        public void onLoadMore() {
            super.onLoadMore();
            loadData();
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            // pageReset sets the page back so loadData asks for page 1 again, as the refresh test
            // checks with the sequence 1, 2, 1.
            pageReset();
            loadData();
        }
    }
}
