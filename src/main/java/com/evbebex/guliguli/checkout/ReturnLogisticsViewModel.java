/*
 * Collects the carrier and tracking number for goods being returned and submits them for orderId.
 * Carrier names are fetched when the view model is built and offered in a list picker; the
 * tracking number is bound to shippingSn. Submitting first validates both fields and then sends a
 * Shipping object. On success it returns the entered values to the caller with RESULT_OK and
 * closes the screen.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ActivityReturnGoodsLogisticsBinding;
import com.evbebex.guliguli.entity.Shipping;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.OrderApi;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.utils.common.ToastHelper;
import io.android.utils.common.UIHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class ReturnLogisticsViewModel extends BaseViewModel<ActivityInterface<ActivityReturnGoodsLogisticsBinding>> {
    public ObservableField<String> expressName = new ObservableField<>();
    public ObservableField<String> shippingSn = new ObservableField<>();
    private int orderId;
    /**
     * Filled asynchronously by loadExpressNames. The picker reads this same list, so it stays
     * empty until the request delivers.
     */
    private List<String> expressNames = new ArrayList<>();

    public ReturnLogisticsViewModel(int orderId) {
        this.orderId = orderId;
        // The fetch starts at construction, before the view is attached.
        loadExpressNames();
    }

    @SuppressLint("CheckResult")
    private void loadExpressNames() {
        CommonApi.getInstance().getSupplierExpress2()
                .doOnNext(this::setExpressNames)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getSupplierExpress--"));
    }

    private void setExpressNames(List list) throws Exception {
        // Clearing first means a repeated load replaces the list instead of appending duplicates.
        expressNames.clear();
        expressNames.addAll(list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_return_goods_logistics;
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().header, buildHeader());
    }

    private HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_return_logistics))
                        .textStyle(Typeface.BOLD)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build();
    }

    public void onSubmitClick() {
        if (!validateInput()) {
            return;
        }

        submitShipping();
    }

    @SuppressLint("CheckResult")
    private void submitShipping() {
        // Results are moved to the main thread because onSubmitSuccess shows a toast and finishes
        // the activity. The lifecycle binding ties the request to this view model.
        OrderApi.getInstance().shipping2(buildShipping(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSubmitSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onSubmitSuccess(Object result) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_commit_success));
        // The caller gets the carrier under "name", the tracking number under "id", and flags
        // saying shipping is no longer needed and is now present.
        Intent data = new Intent();
        data.putExtra("name", expressName.get());
        data.putExtra("id", shippingSn.get());
        data.putExtra("need_shipping", false);
        data.putExtra("have_shipping", true);
        getView().getActivity().setResult(Activity.RESULT_OK, data);
        getView().getActivity().finish();
    }

    private Shipping buildShipping() {
        return new Shipping()
                .setExpressName(expressName.get())
                .setShippingSn(shippingSn.get());
    }

    public void showExpressPicker() {
        // The keyboard is hidden so it does not cover the picker.
        UIHelper.hideKeyboard(getContext());
        DialogHelper.showListPicker(getContext(), expressNames, this::onExpressPicked);
    }

    private void onExpressPicked(int options1, int options2, int options3, View view) {
        // Only the first wheel index is used; for example, picking the third entry gives options1
        // = 2 and sets expressNames.get(2).
        expressName.set(expressNames.get(options1));
    }

    /**
     * Checks the carrier before the tracking number, so only the first missing field is toasted.
     * Returns true only when both are non-empty.
     */
    public boolean validateInput() {
        int msgResId = 0;
        if (TextUtils.isEmpty(expressName.get())) {
            msgResId = R.string.str_pl_input_shipping_company;
        } else if (TextUtils.isEmpty(shippingSn.get())) {
            msgResId = R.string.str_pl_input_orderNumber;
        } else {
            // all pass validation
            return true;
        }

        ToastHelper.showMessage(getStrings(msgResId));
        return false;
    }
}
