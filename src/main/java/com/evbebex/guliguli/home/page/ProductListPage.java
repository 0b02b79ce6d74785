/*
 * Lists products for one category id in a grid, filtered by a keyword and sort order chosen in a
 * SortViewModel header. loadData serves the first load, load-more and refresh alike. It requests
 * the current page, and addListItems clears the adapter only for the first page, otherwise
 * appending. A search from the header stores the keyword and order and calls onRefresh, which
 * resets paging and reloads with them.
 */
package com.evbebex.guliguli.home.page;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.common.ProductListFootViewModel;
import com.evbebex.guliguli.viewmodel.common.NetworkErrorViewModel;
import com.evbebex.guliguli.viewmodel.common.SortViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.view.GridSpacingDecoration;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class ProductListPage extends LazyHFSRecyclerViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * keyword and sortOrder start as null and are set only by applySearch; both go into every
     * request along with categoryId.
     */
    private String keyword;
    private int categoryId;

    public ProductListPage(boolean lazyLoad, int categoryId) {
        super(lazyLoad);
        this.categoryId = categoryId;
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        return RecyclerViewModel.gridLayout(getContext(), 2, 1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // The page is turned into one list of ProductViewModel items, and sHandleError deals with
        // failures of that Single before addListItems sees a result.
        ProductApi.getInstance().getProductsByVenue(categoryId, getPage(), keyword, sortOrder)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createProductItem)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(this::addListItems)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void addListItems(List<BaseViewModel> baseViewModels) throws Exception {
        // Only the first page clears, so load-more pages are appended after the rows already
        // shown.
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().onFinishLoadMore(isLastPage());
        getAdapter().addAll(baseViewModels);
        // The no-more footer is skipped for an empty result or when the list starts with a network
        // error row, and added otherwise once the last page has arrived.
        if (!Collections.isEmpty(baseViewModels) && !(baseViewModels.get(0) instanceof NetworkErrorViewModel)) {
            if (isLastPage()) {
                getAdapter().add(createNoMoreFoot());
            }
        }
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    private BaseViewModel createNoMoreFoot() {
        return new ProductListFootViewModel().setText(getStrings(R.string.str_foot_no_more_tip));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more reuses loadData, and the page state checked through isFirstPage makes
        // addListItems append instead of replace.
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // pageReset runs first, so the reload uses the reset page state that addListItems checks
        // through isFirstPage before clearing.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        setEnableHeaderElevation(false);
        // The count check adds the spacing decoration only once across repeated attaches.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new GridSpacingDecoration());
        }
        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerViewModel().getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Product cells take 1 span; the footer and any other row take 2.
                if (position < getAdapter().size()
                        && getAdapter().get(position) instanceof ProductViewModel) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    @Override
    public void initEmpty(ViewGroup emptyView) {
        super.initEmpty(emptyView);
        // Binds the view registered under the "search" key as the empty view.
        ViewModelHelper.bind(emptyView, this, EmptyViewHelper.getInstance().getEmptyView("search"));
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        super.initHeader(headerView);
        ViewModelHelper.bind(headerView, this, getHeaderViewModel());
    }

    private SortViewModel headerViewModel;
    private String sortOrder;

    private SortViewModel getHeaderViewModel() {
        // Created once and then reused, so every initHeader call binds the same SortViewModel
        // instance.
        if (headerViewModel == null) {
            headerViewModel = new SortViewModel(createSearchCallback());
        }
        return headerViewModel;
    }

    private io.reactivex.functions.BiConsumer<String, String> createSearchCallback() {
        return (key, order) -> {
            applySearch(key, order);
        };
    }

    /**
     * The header calls this with the new keyword and sort order, and onRefresh then resets paging
     * and reloads the list with them.
     */
    private void applySearch(String key, String order) throws Exception {
        keyword = key;
        sortOrder = order;
        onRefresh();
    }

    private BaseViewModel createProductItem(ProductEntity productEntity) {
        return new ProductViewModel(productEntity);
    }
}
