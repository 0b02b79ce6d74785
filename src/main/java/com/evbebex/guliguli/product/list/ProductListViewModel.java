/*
 * Shows recommended products as a horizontal row 200 dp tall. It is built with an already loaded
 * first batch, so paging starts at 2. onViewAttached installs a ProductAdapter, adds the initial
 * items with a leading spacer, and either turns off load-more and adds a trailing spacer or turns
 * load-more on. When the adapter asks for more, loadData fetches the current page from ProductApi
 * and appendItems adds it, with a trailing spacer once the last page arrives. As an
 * IDiffComparator it uses itself as the compare object and reports equal content for every
 * ProductListViewModel.
 */
package com.evbebex.guliguli.product.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.widget.LoadMoreLoadingView;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.common.ResHelper;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.adapter.ViewModelAdapter;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class ProductListViewModel extends HFRecyclerPageViewModel implements IDiffComparator {

    /**
     * Holds only the initial batch, copied at construction. onViewAttached builds rows from it,
     * and pages loaded later are not stored here.
     */
    private final List<ProductEntity> products = new ArrayList<>();
    private boolean noLoadMore;

    private ProductAdapter adapter;

    public ProductListViewModel(List<ProductEntity> data, boolean noLoadMore) {
        // The constructor's data counts as page 1, so the first load-more request asks for page 2.
        setPage(2);
        this.noLoadMore = noLoadMore;
        products.addAll(data);
    }

    private BaseViewModel toItemViewModel(ProductEntity product) {
        return new RecommendProductViewModel(product);
    }

    /**
     * The trailing spacer is added before the notify call so it appears in the same update.
     * onFinishLoadMore then gets the last-page flag, which stops further load-more requests on the
     * last page.
     */
    private void appendItems(List<BaseViewModel> items) throws Exception {
        adapter.addAll(items);

        if (isLastPage()) {
            addFooter();
        }

        adapter.notifyDiffUtilSetDataChanged();
        adapter.onFinishLoadMore(isLastPage());
    }

    private void addHeader() {
        adapter.add(0, createSpacer());
    }

    private void addFooter() {
        adapter.add(createSpacer());
    }

    /**
     * Transparent divider with dp_6 left padding and dp_165 top padding, used as end gaps around
     * the products.
     */
    private BaseViewModel createSpacer() {
        return new DividerViewModel().setBackgroundColor(R.color.transparent)
                .setLeftPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_6))
                .setTopPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_165));
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), LinearLayoutManager.HORIZONTAL)
                .setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        super.loadData();

        // Results are appended through appendItems. Load errors are only printed.
        ProductApi.getInstance().getRecommendedProducts(1, getPage())
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(this::toItemViewModel)
                .toList()
                .doOnSuccess(this::appendItems)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    public ProductListViewModel getSelf() {
        return this;
    }

    public boolean isContentEqual(ProductListViewModel other) {
        return true;
    }

    /**
     * Casts its argument to ProductListViewModel, so any other type throws ClassCastException, and
     * any instance compares equal.
     */
    @Override
    public boolean isDataEquals(Object data) {
        return isContentEqual((ProductListViewModel) data);
    }

    @Override public Object getDiffCompareObject() {
        return getSelf();
    }

    /**
     * Creates a new adapter each time it runs and fills it from the initial batch only. The root
     * gets RelativeLayout parameters with a dp_200 height. The leading spacer is inserted at index
     * 0 after the product rows are added.
     */
    @Override
    public void onViewAttached(View rootView) {
        adapter = new ProductAdapter(getContext(), this);
        getRecyclerViewModel().setRecyclerAdapter(adapter);

        getRootView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelOffsets(R.dimen.dp_200)));

        for (int i = 0; i < products.size(); i++) {
            adapter.add(toItemViewModel(products.get(i)));
        }

        addHeader();

        // No more pages will follow, so the trailing spacer is added at once and not in
        // appendItems.
        if (noLoadMore) {
            adapter.disableLoadMore();
            addFooter();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    /**
     * Gets this view model as its header view model. loadMore also forwards to the outer
     * onLoadMore, which calls loadData.
     */
    class ProductAdapter extends ViewModelAdapter {

        public ProductAdapter(Context context, BaseViewModel headerViewModel) {
            super(context, headerViewModel);
        }

        @Override
        protected LoadMoreLoadingView createLoadingView() {
            return new ProductLoadingView();
        }

        @Override
        public void loadMore() {
            super.loadMore();
            ProductListViewModel.this.onLoadMore();
        }
    }

    /**
     * Wraps its width and fills the row height, so the loading indicator fits inside the
     * horizontal list.
     */
    class ProductLoadingView extends LoadMoreLoadingView {
        @Override
        public void initView(Context cxt, ViewGroup parent) {
            super.initView(cxt, parent);
            getViewBinding().getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
