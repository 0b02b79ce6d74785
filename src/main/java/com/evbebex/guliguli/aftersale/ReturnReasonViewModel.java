/*
 * Lets the user pick a return or exchange reason. Attaching the view requests the reason list from
 * OrderApi and stores it. showPicker opens a list dialog over those strings and writes the chosen
 * one into selectedReason. If the list is still empty, because the request has not returned or
 * returned nothing, the picker shows a message instead.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ReturnReasonBinding;
import com.evbebex.guliguli.entity.ReturnReasonEntity;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.module.api.OrderApi;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.utils.common.ToastHelper;
import io.android.utils.common.UIHelper;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：退换货理由
 */
public class ReturnReasonViewModel extends BaseViewModel<ViewInterface<ReturnReasonBinding>> {

    public ObservableField<String> reasonHint = new ObservableField<>(); //退换货理由提示内容
    public ObservableField<String> selectedReason = new ObservableField<>(); //被选中的退换货理由

    /**
     * Starts empty and is replaced, not appended to, on each successful fetch.
     */
    private List<String> reasons = new ArrayList<>();

    private void onReasonPicked(int position, int weight, int margin, View view) {
        // Only the position is used; the picker's weight, margin and view arguments are ignored.
        selectedReason.set(reasons.get(position));
    }

    /**
     * Declared to throw so it can serve as the doOnNext consumer.
     */
    private void loadReasons(ReturnReasonEntity reasonEntity) throws Exception {
        this.reasons = reasonEntity.getList();
    }

    @SuppressLint("CheckResult")
    private void fetchReasons() {
        // The list is stored as a side effect in doOnNext, so the subscriber needs only an empty
        // consumer. Errors are printed under a tag built from the class name.
        OrderApi.getInstance().getReturnReason2()
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::loadReasons)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getReturnReason--"));
    }

    public ReturnReasonViewModel setTitle(String title) {
        reasonHint.set(title);
        return this;
    }

    public void showPicker() { //展示退货理由选择列表
        if (Collections.isEmpty(reasons)) {
            ToastHelper.showMessage(getStrings(R.string.str_empty_return_reason));
            return;
        }
        // Hides the soft keyboard first so it does not cover the dialog.
        UIHelper.hideKeyboard(getContext());
        DialogHelper.showListPicker(getContext(), reasons, (position, weight, margin, view) -> onReasonPicked(position, weight, margin, view));
    }

    public ReturnReasonViewModel setReason(String reason) {
        selectedReason.set(reason);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_return_reason;
    }

    @Override
    public void onViewAttached(View view) {
        // Each attach issues a new request, which refreshes the stored list.
        fetchReasons();
    }
}
