/*
 * Lists the products of the "spike_buy" activity page by page as SpikeItemViewModel rows separated
 * by 12dp transparent dividers, under a bold titled header with a bottom line. Attaching the view
 * and refreshing both reset paging and call loadData, while load-more calls it without a reset.
 * showItems replaces the rows for the first page and appends them for later pages, then updates
 * the empty view.
 */
package com.evbebex.guliguli.special;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.widget.DividerItemDecoration;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.product.viewmodel2.SpikeItemViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.util.List;

/**
 * 限时秒杀商品列表
 */
public class TimeLimitedSpikePage extends HFSRecyclerPageViewModel {
    @Override
    public void onViewAttached(View view) {
        onRefresh();
        // The decoration is added only when none exists, so attaching the view again does not add
        // a second set of gaps.
        if (getRecyclerView().getItemDecorationCount() == 0)
            getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL)
                    .setColorRes(R.color.transparent)
                    .setSizeRes(R.dimen.dp_12)
                    .setMarginRes(R.dimen.dp_12));
    }

    @Override
    public void initHeader(ViewGroup view) {
        // The base header setup runs before this page's header model is bound to the same view
        // group.
        super.initHeader(view);
        ViewModelHelper.bind(view, this, new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel((Activity) getView().getContext())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_time_limited_spike))
                        .textStyle(Typeface.BOLD) //加粗
                        .fontRes(R.dimen.font_16)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .background(R.color.white)
                .setBottomLineVisible(true)
                .build());
    }

    /**
     * Errors also pass through RxStatus.sHandleError, which is composed after toList so it sees
     * failures from the request, the paging step and the mapping alike.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // Null products are dropped after the list is split, so SpikeItemViewModel never
        // gets null.
        ProductApi.getInstance().getProductsByActivity("spike_buy", getPage())
                .compose(RxVMLifecycle.bindViewModel(this)) //随生命周期解绑
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(this::toSpikeItem) //转成秒杀商品展示布局
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(this::showItems)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Called after super.onLoadMore, so getPage() reflects the base class's load-more
        // handling.
        loadData();
    }

    @Override
    public void onRefresh() {
        // The base refresh runs before the page reset, and the reset before loading, so the
        // request is for the first page.
        super.onRefresh();
        pageReset(); //恢复到最初状态
        loadData();
    }

    private BaseViewModel toSpikeItem(ProductEntity entity){
        return new SpikeItemViewModel(entity); //秒杀商品
    }

    private void showItems(List items) throws Exception {
        // isFirstPage decides the clearing, so a refresh swaps the whole list while load-more
        // keeps earlier rows.
        if (isFirstPage())
            getAdapter().clear(); //第一页先清除

        getAdapter().addAll(items);
        getAdapter().notifyDiffUtilSetDataChanged();

        // Runs after the adapter change, so it sees the updated items.
        toggleEmptyView();
    }
}
