/*
 * Renders the outcome of a payment and offers follow-up navigation. The status string passed in
 * picks the icon, the texts and whether the action area is shown when the view attaches.
 * fromOrderList decides the navigation: when it is set, the buttons open the order tabs; otherwise
 * they return to the order detail or retry payment for orderId. A retry opens a fresh result
 * screen with the new status and finishes this one.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.Constants;
import com.evbebex.guliguli.binding.FrameLayoutBinding;
import com.evbebex.guliguli.helper.PayHelper;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.utils.AppManager;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.log.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

public class PayResultViewModel extends ActivityViewModel<FrameLayoutBinding> {
    public ObservableField<String> titleText = new ObservableField<>();
    @DrawableRes
    public int iconRes = R.drawable.bg_pay_success;
    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableBoolean showAction = new ObservableBoolean(true);
    private String payStatus = "pay_success";
    private int orderId;
    private String orderNumber;
    /**
     * True when the payment began from the order list; this switches the buttons between the order
     * tabs and the single order.
     */
    private boolean fromOrderList;

    public PayResultViewModel(String payStatus, int orderId, String orderNumber, boolean fromOrderList) {
        this.payStatus = payStatus;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.fromOrderList = fromOrderList;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onViewAttached(View view) {
        applyStatus(payStatus);
    }

    private void applyStatus(String status) {
        // Any status other than these two cases keeps the defaults: the success icon, unset texts
        // and visible actions.
        switch (status) {
            case "pay_success":
                iconRes = R.drawable.bg_pay_success;
                titleText.set(getStrings(R.string.str_pay_success));
                tipText.set(getStrings(R.string.str_pay_success_tip));
                showAction.set(true);
                break;

            case "pay_failed":
                iconRes = R.drawable.bg_pay_failed;
                titleText.set(getStrings(R.string.str_pay_failed));
                tipText.set(getStrings(R.string.str_pay_failed_tip));
                showAction.set(false);
                break;
        }
    }

    public void goToOrders() {
        if (fromOrderList) {
            // Opens the all-orders tab without finishing this screen.
            getContext().startActivity(OrderActivity.newIntent(getContext(), Constants.PAGE_ORDER_ALL));
        } else {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("id", orderId);
            // CLEAR_TOP with SINGLE_TOP reuses an existing detail screen in the task and removes
            // the screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getContext().startActivity(intent);
            getView().getActivity().finish();
        }
    }

    public void goHome() {
        // Every activity tracked by AppManager is finished before the main screen is launched.
        AppManager.finishAllActivity();
        getContext().startActivity(MainActivity.newIntent(getContext()));
    }

    public void close() {
        getView().getActivity().finish();
    }

    public void goToPendingOrders() {
        if (fromOrderList) {
            getContext().startActivity(OrderActivity.newIntent(getContext(), Constants.PAGE_WAIT_PAY));
        } else {
            // Outside the order list, this button retries payment for the same order.
            queryPayment();
        }
    }

    @SuppressLint("CheckResult")
    private void queryPayment() {
        // Loading is shown on subscribe and hidden in doFinally on success, error or empty
        // completion. An empty result becomes a failure toast, an error is logged and toasted, and
        // a value opens the matching result screen.
        PayHelper.pay((Activity) getView().getContext(), orderId)
                .doOnSubscribe(this::showLoading)
                .switchIfEmpty(PayResultViewModel::showPayFailed)
                .doOnError(PayResultViewModel::logPayError)
                .doOnNext(this::showResult)
                .doFinally(LoadingHelper::hideMaterLoading)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void showResult(Boolean success) throws Exception {
        if (success) {
            // The new result screen carries the same order id, number and origin flag, so its
            // buttons behave the same way.
            getContext().startActivity(PayResultActivity.newIntent(getContext(), "pay_success", orderId, orderNumber, fromOrderList));
        } else {
            getContext().startActivity(PayResultActivity.newIntent(getContext(), "pay_failed", orderId, orderNumber, fromOrderList));
        }

        getView().getActivity().finish();
    }

    private static void logPayError(Throwable throwable) throws Exception {
        Logger.e("pay error=" + throwable);
        ToastHelper.showMessage(R.string.str_pay_failed);
    }

    /**
     * Used as the fallback source. It toasts and completes at once without emitting, so showResult
     * is not reached.
     */
    private static void showPayFailed(Observer<? super Boolean> observer) {
        ToastHelper.showMessage(R.string.str_pay_failed);
        EmptyDisposable.complete(observer);
    }

    private void showLoading(Disposable dispossable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }
}
