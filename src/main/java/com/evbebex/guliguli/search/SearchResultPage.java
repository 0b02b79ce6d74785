/*
 * Shows paged product search results in a two-column grid, with a search edit bar and a sort and
 * filter bar in the header. loadData queries by keyword, page, category and sort, turns each
 * product into a row, and collects the page into one list. onResultsLoaded then replaces the rows
 * on the first page or appends them on later pages. A new keyword or filter resets paging and
 * reloads. A new keyword also clears the filters and is recorded in the search history.
 */
package com.evbebex.guliguli.search;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.helper.SearchHistory;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;
import com.evbebex.guliguli.search.edit.ResultSearchEditViewModel;
import com.evbebex.guliguli.view.GridSpacingDecoration;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.SortViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class SearchResultPage extends HFSRecyclerPageViewModel {

    private String keyword;
    /**
     * Null until a filter is chosen; reset to an empty string when a new keyword is submitted.
     */
    private String filterCategory;
    private String filterSort;
    /**
     * Created lazily; its callback stores the category and sort, then reloads from the first page.
     */
    private SortViewModel keywordHistoryModel;

    private SortViewModel getHistoryModel() {
        if (keywordHistoryModel == null) {
            keywordHistoryModel = new SortViewModel(createFilterConsumer());
        }
        return keywordHistoryModel;
    }

    public SearchResultPage(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void initEmpty(ViewGroup parent) {
        super.initEmpty(parent);
        // The empty state uses the "search" empty view.
        ViewModelHelper.bind(parent, this, EmptyViewHelper.getInstance().getEmptyView("search"));
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        // A two-column grid; products take one column through the span lookup set up in
        // onViewAttached.
        return RecyclerViewModel.gridLayout(getContext(), 2, 1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Splits the page into single products, maps each to a row, and gathers them back into one
        // list, so the adapter updates once per page. RxStatus handles errors before the success
        // handler runs.
        ProductApi.getInstance()
                .searchProducts(keyword, getPage(), filterCategory, filterSort)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createProductViewModel)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess((Consumer<List>) this::onResultsLoaded)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private BaseViewModel createProductViewModel(ProductEntity product) {
        return new ProductViewModel(product);
    }

    @Override
    public void initHeader(ViewGroup parent) {
        super.initHeader(parent);
        ViewModelHelper.bind(parent, this, createSuggestionViewModel(keyword));
        ViewModelHelper.bind(parent, this, getHistoryModel());
    }

    private BaseViewModel createSuggestionViewModel(String keyword) {
        return new ResultSearchEditViewModel(createKeywordConsumer(), keyword);
    }

    @Override
    public void onViewAttached(View v) {
        setEnableHeaderElevation(false);
        // The count check stops a repeated attach from stacking a second spacing decoration.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new GridSpacingDecoration());
        }
        // Products take one of the two columns; every other row spans the full width.
        ((GridLayoutManager) getRecyclerViewModel().getLayoutManager())
                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Positions past the adapter's size, such as a load-more row, also span
                        // both columns.
                        if (position < getAdapter().size() && getAdapter().get(position) instanceof ProductViewModel) {
                            return 1;
                        }
                        return 2;
                    }
                });
        // The first load goes through onRefresh, so paging starts reset.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Paging is reset so the request fetches the first page, and onResultsLoaded replaces the
        // old rows.
        pageReset();
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Reuses loadData with the current keyword and filters.
        loadData();
    }

    private void onFilterChanged(String category, String sort) throws Exception {
        this.filterCategory = category;
        this.filterSort = sort;
        onRefresh();
    }

    private void onResultsLoaded(List list) throws Exception {
        // Only the first page clears the old rows; later pages are appended after them.
        if (isFirstPage()) {
            getAdapter().clear();
        }

        // Tells the adapter whether this was the last page, before the new rows are added.
        getAdapter().onFinishLoadMore(isLastPage());
        getAdapter().addAll(list);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    private Consumer<String> createKeywordConsumer() {
        return k -> onKeywordSubmitted(k);
    }

    private void onKeywordSubmitted(String k) throws Exception {
        // An empty keyword only shows a tip; the keyword, filters and results stay as they were.
        if (Strings.isEmpty(k)) {
            ToastHelper.showMessage(getStrings(R.string.str_search_empty_tip));
        } else {
            // The order matters: the keyword is stored, recorded in history and the filters are
            // cleared before the refresh, so the new query runs without the old filters.
            keyword = k;
            SearchHistory.getInstance().addSearch(k);
            resetSearch();
            onRefresh();
        }
    }

    private void resetSearch() {
        // Resets the sort icons and sets both filters to empty strings, not null.
        getHistoryModel().resetSortIcons();
        filterCategory = "";
        filterSort = "";
    }

    private BiConsumer<String, String> createFilterConsumer() {
        return (c, s) -> onFilterChanged(c, s);
    }

}
