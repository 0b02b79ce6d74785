/*
 * Lists the user's messages page by page. loadData requests the current page from SettingApi and
 * maps each entity to an item view model by its type. showMessages then replaces the list on the
 * first page or appends on later pages. Refresh resets paging before loading, and load-more loads
 * again. Each successful load also posts an RxBus event tagged update_mine_center_order_info.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.entity.MessageEntity;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.SpacingItemDecoration;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.ui.item.gift.MessageInfoViewModel;
import com.evbebex.guliguli.ui.item.gift.MessageOrderInfoViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.bus.RxBus;
import io.android.utils.util.Strings;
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

public class MessagePage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        SettingApi.getInstance().getMessageLists2(getPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(entity -> createModel(entity))
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(list -> {
                    showMessages(list);
                }).subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getMessageList--"));
    }

    private void addDividerDecoration() {
        // The count check keeps repeated attaches from stacking a second spacing decoration.
        if (getRecyclerView().getItemDecorationCount() == 0)
            getRecyclerView().addItemDecoration(new SpacingItemDecoration(getDimensionPixelOffsets(R.dimen.dp_6))
                    .setTop(getDimensionPixelOffsets(R.dimen.dp_10))
                    .setBottom(getDimensionPixelOffsets(R.dimen.dp_10)));
    }


    /**
     * 系统消息
     */
    private BaseViewModel createSystemMessageModel(MessageEntity entity) {
        // Only system messages get a tap action. It opens the message URL in the common web view
        // with the message detail title.
        return new MessageInfoViewModel(entity).setAction(() -> openMessageDetail(entity));

    }

    /**
     * 订单消息
     */
    private BaseViewModel createOrderModel(MessageEntity entity) {
        return new MessageOrderInfoViewModel(entity);
    }

    /**
     * Chooses the item by exact type string: order_message gives an order item, system_message
     * gives a tappable system item, and any other type gives a divider with zero top and left
     * padding.
     */
    private BaseViewModel createModel(MessageEntity entity) throws Exception {
        if (Strings.isEquals("order_message", entity.getType())) {
            return createOrderModel(entity);
        } else if (Strings.isEquals("system_message", entity.getType())) {
            return createSystemMessageModel(entity);
        }
        return new DividerViewModel()
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_0))
                .setLeftPadding(getDimensionPixelOffsets(R.dimen.dp_0));
    }

    private void openMessageDetail(MessageEntity entity) throws Exception {
        getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), getStrings(R.string.str_message_detail), entity.getUrl()));
    }


    private void showMessages(List list) throws Exception {
        // The first page replaces the current items, and later pages are appended.
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(list);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
        // Sent after every successful load, with an empty payload.
        RxBus.getDefault().send("" ,"update_mine_center_order_info");
    }

    private HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel().text(getStrings(R.string.str_message)).textColorRes(R.color.color_252525).fontRes(R.dimen.font_16).textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white).setEnableHeaderElevation(false).setBottomLineVisible(true).build();
    }


    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Binds the header with this page as the owning view model.
        ViewModelHelper.bind(container, this, createHeader());
    }

    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        // The empty state uses the message variant from EmptyViewHelper.
        ViewModelHelper.bind(container, this, EmptyViewHelper.getInstance().getEmptyView("message"));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Paging is reset before loadData so the refreshed load is treated as the first page.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        // Loading starts through onRefresh, so the first load follows the same reset path as
        // pull-to-refresh.
        onRefresh();
        addDividerDecoration();
    }

}
