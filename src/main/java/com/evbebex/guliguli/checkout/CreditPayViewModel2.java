/*
 * Shows a credit-payment page holding one web item and decides when to close it with a paid
 * result. onViewAttached adds the web item and starts a delayed poll. The poll fetches the order,
 * and a non-null order is stored, sets RESULT_OK and finishes the activity. The back button
 * instead opens a confirm dialog. Both of its callbacks finish the activity, and they return the
 * paid result only if the poll has already stored an order.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.OrderEntity;
import com.evbebex.guliguli.helper.AnalyticsManager;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.base.WebPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

public class CreditPayViewModel2 extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * Held so onDestroy can dispose a poll that is still waiting on its delay or its retries.
     */
    private Disposable pollDisposable;
    /**
     * Set only by onOrderLoaded; the dialog callbacks read it to decide whether to report the
     * order as paid.
     */
    private OrderEntity orderEntity;
    private boolean initialized = false;
    /**
     * Created lazily by getPayItem, so the adapter gets the same instance on every call.
     */
    private WebPageViewModel payItem;
    private String orderNumber;
    private String orderId;

    public CreditPayViewModel2(String orderNumber, String orderId) {
        this.orderNumber = orderNumber;
        this.orderId = orderId;
    }

    // After 15 seconds, loads the order and closes the page once it arrives.
    public void startPolling() {
        pollDisposable = Observable.just(0L)
                .delay(15, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::pollOrder)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getOrderInfo--"));

    }

    /**
     * The emitted value is ignored; this exists only to run fetchOrder once the delay has passed.
     */
    private ObservableSource<OrderEntity> pollOrder(Long aLong) throws Exception {
        return fetchOrder();
    }

    private WebPageViewModel getPayItem() {
        if (payItem == null) {
            payItem = new WebPageViewModel(getView().getActivity(), orderNumber);
        }
        return payItem;
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        super.initHeader(headerView);
        ViewModelHelper.bind(headerView, buildHeader());
    }

    private HeaderViewModel buildHeader() {
        HeaderViewModel headerItemViewModel = new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_credit_pay))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .action(createBackAction())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
        return headerItemViewModel;
    }

    /**
     * Wires the header's back item to the pay-confirm dialog instead of closing the page directly.
     */
    private Consumer<View> createBackAction() {
        return this::onPayClicked;
    }

    private void onPayClicked(View view) throws Exception {
        showDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending poll so its delayed fetch does not run after the page is destroyed.
        RxHelper.safeDispose(pollDisposable);
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is turned off because the page content is just the single web item added
        // below.
        getSwipeRefreshLayout().setEnabled(false);
        getAdapter().add(getPayItem());
        getAdapter().notifyDataSetChanged();
        // The 15-second countdown starts here, when the view attaches.
        startPolling();
        toggleEmptyView();
    }

    public void showDialog() {
        DialogHelper.createPayConfirmDialog(getContext(), createConfirmCallback(), createLeaveCallback()).show();
    }

    /**
     * Failed requests go through retryDelay. Each emitted order goes to onOrderLoaded, which may
     * close the page.
     */
    private Observable<OrderEntity> fetchOrder() {
        return CommonApi.getInstance().getPayOrderInfo2(orderId)
                .retryWhen(CreditPayViewModel2::retryDelay)
                .doOnNext(this::onOrderLoaded);
    }

    // Retries the request once a second.
    private static ObservableSource<?> retryDelay(Observable<Throwable> error) throws Exception {
        return Observable.interval(1, TimeUnit.SECONDS);
    }

    private MaterialDialog.SingleButtonCallback createLeaveCallback() {
        return this::onLeaveConfirmed;
    }

    private MaterialDialog.SingleButtonCallback createConfirmCallback() {
        return this::onConfirmPaid;
    }

    /**
     * Leaving without confirming still reports success when the poll has already found the order;
     * otherwise no result is set here before finishing.
     */
    private void onLeaveConfirmed(MaterialDialog dialog, DialogAction which) {
        if (null != orderEntity) {
            setResultPaid();
        }
        getView().getActivity().finish();
    }

    /**
     * Same as leaving, and it also logs the paid amount to analytics, but only when an order was
     * loaded.
     */
    private void onConfirmPaid(MaterialDialog dialog, DialogAction which) {
        if (null != orderEntity) {
            setResultPaid();
            AnalyticsManager.getInstance().logOrder(getPayAmount());
        }
        getView().getActivity().finish();
    }

    /**
     * Parses payAmount as a whole number. A missing order gives 0, and a value such as "12.50"
     * throws NumberFormatException, which is printed, so that case also gives 0.
     */
    private int getPayAmount() {
        int result = 0;
        try {
            if (null != orderEntity) {
                result = Integer.parseInt(orderEntity.payAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null order is ignored and any other order counts as paid. The result is set before
     * finish() so that it reaches the caller.
     */
    private void onOrderLoaded(OrderEntity order) throws Exception {
        if (null != order) {
            orderEntity = order;
            setResultPaid();
            getView().getActivity().finish();
        }
    }

    /**
     * The caller receives RESULT_OK with the boolean extra "data" set to true.
     */
    private void setResultPaid() {
        Intent data = new Intent();
        data.putExtra("data", true);
        getView().getActivity().setResult(Activity.RESULT_OK, data);
    }
}
