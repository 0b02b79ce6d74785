/*
 * Shows a grid of products found by a paged product search, under a header with a back button and
 * the given title, plus a sort control that sets the query. The control's callback stores the
 * keyword and sort type and refreshes. Refresh and load-more both end in loadData, which requests
 * the current page, wraps each product in a ProductViewModel and passes the list to showItems.
 * Keyword and sort type stay null until the control first reports them.
 */
package com.evbebex.guliguli.special;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.GridSpacingDecoration;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.SortViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class SearchResultPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    private String title;
    /**
     * Set only by search(), so both are null for the first load started from onViewAttached; they
     * are passed to the API unchanged.
     */
    private String keyword;
    private String sortType;
    private int type;

    public SearchResultPage(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * The back item casts the view's context to Activity, so the page must be shown inside an
     * Activity or this throws ClassCastException.
     */
    private BaseViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel((Activity) getView().getContext())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(title)
                        .textStyle(Typeface.BOLD)
                        .fontRes(R.dimen.font_16)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .background(R.color.white)
                .build();
    }

    @Override
    public void initEmpty(ViewGroup view) {
        super.initEmpty(view);

        ViewModelHelper.bind(view, this, EmptyViewHelper.getInstance().getEmptyView("search"));
    }

    @Override
    public void initHeader(ViewGroup view) {
        ViewModelHelper.bind(view, buildHeader());
        // The sort control is the only caller of searchCallback, so all searching starts from it.
        ViewModelHelper.bind(view, buildSearchViewModel());
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        return RecyclerViewModel.gridLayout(getContext(), 2, 1);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // Each response is bound to this view model's lifecycle and passed through the paging
        // handler. It is then split into single products, wrapped and collected again, so
        // showItems gets one list per page. Failures go only to the error consumer given to
        // subscribe.
        ProductApi.getInstance()
                .searchProducts(type, getPage(), keyword, sortType)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::toItemViewModel)
                .toList()
                .doOnSuccess(this::showItems)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // super.onLoadMore runs first, so getPage() is read after the base class has handled the
        // event.
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting before loading makes loadData request the first page, which also makes
        // showItems clear the old results.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        setEnableHeaderElevation(false);
        // The count check keeps a reattached view from stacking a second spacing decoration.
        if (getRecyclerView().getItemDecorationCount() == 0)
            getRecyclerView().addItemDecoration(new GridSpacingDecoration());
        onRefresh();
    }

    private BaseViewModel toItemViewModel(ProductEntity entity) {
        return new ProductViewModel(entity);
    }

    private void search(String keyword, String sortType) throws Exception {
        this.keyword = keyword;
        this.sortType = sortType;

        onRefresh();
    }

    private void showItems(List items) throws Exception {
        // A first page replaces the list and later pages append, so ten items on page one and ten
        // on page two leave twenty rows.
        if (isFirstPage())
            getAdapter().clear();

        getAdapter().addAll(items);
        getAdapter().notifyDiffUtilSetDataChanged();

        toggleEmptyView();
    }

    private BaseViewModel buildSearchViewModel() {
        return new SortViewModel(searchCallback());
    }

    // 搜索条件变化时重新加载列表
    private BiConsumer<String, String> searchCallback() {
        // search declares throws Exception, which BiConsumer.accept permits, so the lambda needs
        // no try block.
        return (keyword, sort) -> this.search(keyword, sort);
    }

}
