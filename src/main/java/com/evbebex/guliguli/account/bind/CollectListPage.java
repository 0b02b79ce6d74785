/*
 * Shows the user's collected products as a paged, swipe-refreshable list in which each item can be
 * deleted. loadData requests the base class's current page, wraps each CollectEntity in a
 * CollectItemViewModel whose click callback deletes it, and onPageLoaded either replaces the
 * adapter contents (first page) or appends to them. Deletion sends the product id to
 * ProductApi.collectProduct2 and removes the row once a result arrives. Refresh resets paging
 * before loading, while load-more loads the page the base class has advanced to.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.entity.CollectEntity;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.SpacingItemDecoration;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.ui.item.gift.CollectItemViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.common.ToastHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectListPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    private HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_mine_collect))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    private BaseViewModel createItemViewModel(CollectEntity entity) {
        // Each item's click callback is wired to deleteCollectItem, so tapping it starts the
        // server request for that item.
        return new CollectItemViewModel(entity).setClickCallback(this::deleteCollectItem);
    }

    /**
     * The server result string is not used. If the item is no longer in the adapter (indexOf below
     * zero), nothing is removed, but the empty view is still re-evaluated.
     */
    private void removeItem(CollectItemViewModel item, String result) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_delete_success));
        int index = getAdapter().indexOf(item);
        if (index >= 0) {
            getAdapter().remove(index);
            getAdapter().notifyItemRemoved(index);
            // Rebinds every row from the removed position onward, so rows that depend on their
            // position are refreshed.
            getAdapter().notifyItemRangeChanged(index, getAdapter().size());
        }
        toggleEmptyView();
    }

    /**
     * Receives the list of item view models built in loadData. Clearing on the first page makes a
     * refresh replace the rows instead of appending duplicates.
     */
    private void onPageLoaded(List entities) throws Exception {
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(entities);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    private void deleteCollectItem(CollectItemViewModel item) throws Exception {
        deleteCollect(item);
    }

    @SuppressLint("CheckResult")
    public void deleteCollect(CollectItemViewModel item) {
        // Bound to the view model lifecycle. Each emitted result removes this item's row. Errors
        // are only passed to RxActions.printThrowable.
        ProductApi.getInstance().collectProduct2(item.getEntity().getId())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(result -> removeItem(item, result))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public void initEmpty(ViewGroup emptyView) {
        super.initEmpty(emptyView);
        // Fills the empty view with the layout that EmptyViewHelper provides for the "collect"
        // key.
        ViewModelHelper.bind(emptyView, this, EmptyViewHelper.getInstance()
                .getEmptyView("collect"));
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        super.initHeader(headerView);
        setEnableHeaderElevation(false);
        ViewModelHelper.bind(headerView, this, buildHeader());
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // The response passes through RxPage.handlePage and RxCollections.filterNotEmpty, and is
        // split into single entities with emitItems. Each entity is mapped to an item view model
        // and the items are gathered back into one list. RxStatus.sHandleError runs before
        // onPageLoaded receives that list.
        SettingApi.getInstance()
                .getCollectLists2(getPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(this::createItemViewModel)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(this::onPageLoaded)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getAddressList--"));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Paging is reset before loading so that isFirstPage holds and onPageLoaded clears the old
        // rows.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        onRefresh();
        // onRefresh loads the first page. The spacing decoration is added only when none exists,
        // so re-attaching the view does not stack extra spacing.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView()
                    .addItemDecoration(new SpacingItemDecoration(getDimensionPixelOffsets(R.dimen.dp_4))
                            .setTop(getDimensionPixelOffsets(R.dimen.dp_8))
                            .setBottom(getDimensionPixelOffsets(R.dimen.dp_8)));
        }
    }
}
