/*
 * Lists the products of the "group_buy" activity as a paged, swipe-refreshable list under a header
 * with a back button and a bold title. loadData fetches the current page, wraps each ProductEntity
 * in a SpellProductViewModel and passes the list to showProducts. showProducts clears the adapter
 * only when the first page is loaded. onRefresh resets paging before loading, onLoadMore loads
 * without resetting, and attaching the view starts with a refresh.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.ui.item.gift.SpellProductViewModel;
import com.evbebex.guliguli.view.SpacingItemDecoration;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.util.List;

/**
 * @file 拼单
 */
public class GroupBuyPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    @Override
    public void initHeader(ViewGroup header) {
        super.initHeader(header);
        setEnableHeaderElevation(false);
        ViewModelHelper.bind(header, this, buildHeader());
    }

    private HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_spell))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Items are mapped one by one and gathered back into one list, so showProducts updates the
        // adapter once per page. Errors pass through RxStatus with this page and are otherwise
        // logged.
        ProductApi.getInstance().getProductsByActivity("group_buy", getPage())
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createProductItem)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(this::showProducts)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private BaseViewModel createProductItem(ProductEntity productEntity) {
        return new SpellProductViewModel(productEntity);
    }

    private void showProducts(List<BaseViewModel> viewModels) throws Exception {
        // On the first page the old rows are dropped; later pages are appended.
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(viewModels);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // pageReset must come before loadData, so that the request asks for the first page and
        // showProducts clears the existing rows.
        pageReset();
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        onRefresh();
        // The count check keeps repeated attachments from stacking spacing decorations on the same
        // RecyclerView.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new SpacingItemDecoration(getDimensionPixelOffsets(R.dimen.dp_2))
                    .setTop(getDimensionPixelOffsets(R.dimen.dp_8))
                    .setBottom(getDimensionPixelOffsets(R.dimen.dp_8)));
        }
    }
}
