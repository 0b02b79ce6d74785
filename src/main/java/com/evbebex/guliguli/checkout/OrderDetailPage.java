/*
 * Shows one order fetched by id. Each successful load clears the list and rebuilds it as an info
 * row, subtotal, shipping, total and a bill row, plus a tax notice when present. It also binds or
 * updates an OrderActionViewModel footer. Loading starts from onViewAttached through onRefresh. It
 * restarts on a true "update_order" bus event or from the retry row shown after a failed request,
 * and the swipe spinner stops when the request completes or fails. The bus subscription is opened
 * in the constructor and disposed in onDestroy.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.NetworkErrorViewModel;
import com.evbebex.guliguli.aftersale.CommitOrderTipViewModel;
import com.evbebex.guliguli.aftersale.OrderActionViewModel;
import com.evbebex.guliguli.aftersale.OrderBillViewModel;
import com.evbebex.guliguli.aftersale.OrderDetailContentViewModel;
import com.evbebex.guliguli.aftersale.OrderTagViewModel;

import io.android.utils.callback.common.Action0;
import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

/**
 * 订单详情页
 */
public class OrderDetailPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Id passed to the detail request and to the footer; it never changes for this page.
     */
    private final int orderId;
    /**
     * Latest loaded order. showOrderDetail assigns it before the row builders run, because
     * createOrderInfoItem, getPaidAmountText and createOrderStatusItem read it.
     */
    private OrderDetailEntity orderDetail;
    /**
     * Created on the first successful load and then reused, so the footer container is bound only
     * once.
     */
    private OrderActionViewModel footerViewModel;
    /**
     * Created lazily and reused, so repeated failures show the same retry row.
     */
    private NetworkErrorViewModel retryViewModel;
    private Disposable updateDisposable;

    public OrderDetailPage(int orderId) {
        this.orderId = orderId;
        // Subscribing in the constructor means update events are handled from construction until
        // onDestroy, not only while attached.
        subscribeUpdates();
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);
        ViewModelHelper.bind(headerContainer, this,
                new HeaderViewModel.Builder()
                        .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                                .drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                        .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_order_detail))
                                .textStyle(Typeface.BOLD).fontRes(R.dimen.font_16).textColorRes(R.color.color_252525))
                        .setEnableHeaderElevation(false)
                        .background(R.color.white)
                        .build());
    }

    @Override
    public void onViewAttached(View rootView) {
        setEnableFooterElevation(false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Every reload goes through here: the first attach, a swipe, and the update event.
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // The request is bound to the page lifecycle. A result replaces the list, and an error
        // swaps in the retry row. doOnTerminate stops the spinner in both cases, and errors are
        // then printed.
        OrderApi.getInstance().getOrderDetail2(orderId)
                .compose(RxVMLifecycle.<OrderDetailEntity, ActivityInterface>bindViewModel(this))
                .doOnNext(new Consumer<OrderDetailEntity>() {
                    @Override
                    public void accept(OrderDetailEntity orderDetailEntity) throws Exception {
                        showOrderDetail(orderDetailEntity);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorState(throwable);
                    }
                }).doOnTerminate(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                stopRefreshing();
            }
        })
                .subscribe(Functions.<OrderDetailEntity>emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the "update_order" subscription created in the constructor.
        RxBus.dispose(updateDisposable);
    }

    private void subscribeUpdates() {
        // Events move to the main thread before any view is touched. Only true values pass, so a
        // false event is ignored.
        updateDisposable = RxBus.getDefault().receiveEvent(Boolean.class, "update_order")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return isUpdateRequested(aBoolean);
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onUpdateEvent(aBoolean);
                    }
                })
                .subscribe(Functions.<Boolean>emptyConsumer(), RxActions.printThrowable());
    }

    private void onUpdateEvent(Boolean aBoolean) throws Exception {
        // 显示刷新状态并重新加载
        ((IncludeHfSwipeRecyclerBinding)getView().getBinding()).swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private static boolean isUpdateRequested(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    /**
     * Rows are rebuilt from scratch in a fixed order on every load. When the order has no amount,
     * shipping is passed as "0" and shows free postage, and the subtotal falls back to the raw pay
     * amount. The tax notice is added only when an amount exists and its taxRemind is non-empty.
     */
    private void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        this.orderDetail = orderDetailEntity;

        getAdapter().clear();
        getAdapter().add(createOrderInfoItem());
        getAdapter().add(createSubtotalItem(getPaidAmountText()));
        getAdapter().add(createShippingItem(orderDetailEntity.getAmount() != null ? orderDetailEntity.getAmount().getShipAmount() : "0"));
        getAdapter().add(createTotalItem(orderDetailEntity.getPayAmount()));
        getAdapter().add(createOrderStatusItem());
        if (orderDetailEntity.getAmount() != null && !Strings.isEmpty(orderDetailEntity.getAmount().getTaxRemind())) {
            getAdapter().add(createTaxRemindItem(orderDetailEntity.getAmount().getTaxRemind()));
        }

        bindFooter(orderDetailEntity);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    private void bindFooter(OrderDetailEntity orderDetailEntity) {
        // On the first load the footer is created and bound. Later loads only hand it the new
        // order through setOrder.
        if (footerViewModel == null) {
            footerViewModel = new OrderActionViewModel(orderId, orderDetailEntity, true);
            ViewModelHelper.bind(getFooterContainer(), this, footerViewModel);
        } else {
            footerViewModel.setOrder(orderDetailEntity);
        }
    }

    private void showErrorState(Throwable throwable) throws Exception {
        // On failure the footer is hidden and the whole list is replaced by a single retry row.
        if (footerViewModel != null) footerViewModel.setRootVisibility(View.GONE);
        getAdapter().clear();
        getAdapter().add(getRetryViewModel());
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @NonNull
    private NetworkErrorViewModel getRetryViewModel() {
        if (retryViewModel == null) {
            retryViewModel = new NetworkErrorViewModel(new Action0() {
                @Override
                public void call() {
                    reloadOrder();
                }
            });
        }
        return retryViewModel;
    }

    /**
     * Retry sets the spinner by hand and calls loadData directly, skipping onRefresh.
     */
    private void reloadOrder() {
        getSwipeRefreshLayout().setRefreshing(true);
        loadData();
    }

    /**
     * 订单详情
     */
    private OrderDetailContentViewModel createOrderInfoItem() {
        return new OrderDetailContentViewModel(orderDetail);
    }

    /**
     * 小计
     */
    private BaseViewModel createSubtotalItem(String subtotal) {
        return new OrderTagViewModel(getStrings(R.string.str_subtotal), getStringFormatArgs(R.string.str_price, subtotal));
    }

    /**
     * The subtotal is payAmount minus shipAmount via DecimalUtil.subtract2, turned into text. For
     * example, pay 100 with shipping 10 gives a subtotal of 90. Without an amount, payAmount is
     * used unchanged.
     */
    private String getPaidAmountText() {
        return orderDetail.getAmount() != null ? "" + DecimalUtil.subtract2(orderDetail.getPayAmount(), orderDetail.getAmount().getShipAmount()) : orderDetail.getPayAmount();
    }

    /**
     * 邮费
     */
    private BaseViewModel createShippingItem(String shipping) {
        // Only the exact text "0" counts as free postage. Any other text, such as "0.00", is
        // formatted as a price.
        if (shipping.equals("0")) {
            return new OrderTagViewModel(getStrings(R.string.str_carriage), getStrings(R.string.str_free_postage));
        }
        return new OrderTagViewModel(getStrings(R.string.str_carriage), getStringFormatArgs(R.string.str_price, shipping));
    }

    /**
     * 税费提示
     */
    private CommitOrderTipViewModel createTaxRemindItem(String taxRemind) {
        return new CommitOrderTipViewModel().setCustomsNotice(taxRemind);
    }

    /**
     * 合计
     */
    private BaseViewModel createTotalItem(String total) {
        return new OrderTagViewModel(getStrings(R.string.str_total_s), getStringFormatArgs(R.string.str_price, total));
    }

    private BaseViewModel createOrderStatusItem() {
        return new OrderBillViewModel(orderDetail);
    }

    /**
     * Called from doOnTerminate in loadData, so the spinner stops after either a success or an
     * error.
     */
    private void stopRefreshing() throws Exception {
        getSwipeRefreshLayout().setRefreshing(false);
    }
}
