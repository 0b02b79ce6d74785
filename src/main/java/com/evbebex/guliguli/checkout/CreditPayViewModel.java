/*
 * Backs a credit card payment form whose fields are observable strings bound to the
 * activity_credit_pay layout. submitPayment runs validateInput first and shows the success toast
 * only when every field is filled. The city and validity pickers only show a toast, and
 * onViewAttached binds the header that buildHeaderModel builds.
 */
package com.evbebex.guliguli.checkout;

import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.HeaderBaseBinding;

import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;

public class CreditPayViewModel extends com.evbebex.guliguli.viewmodel.base.ActivityViewModel<HeaderBaseBinding> {

    /**
     * validateInput checks these fields in a fixed order: card number, valid time, password, city,
     * then detail address, which is not the order in which they are declared.
     */
    public ObservableField<String> cardNumber = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> validTime = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    public ObservableField<String> detailAddress = new ObservableField<>();

    public void showCityPicker() {
        ToastHelper.showMessage("选择城市");
    }

    public void showValidTimePicker() {
        ToastHelper.showMessage("有效期");
    }

    public void submitPayment() {
        if (!validateInput()) {
            return;
        }

        ToastHelper.showMessage(getStrings(R.string.str_pay_success));
    }

    public boolean validateInput() {
        // -1 means no error, and the error > 0 test relies on string resource ids being positive.
        // Example: a filled card number and an empty validTime set only the valid-time message, so
        // that toast appears, the method returns false, and the later fields are never checked.
        int error = -1;
        if (Strings.isEmpty(cardNumber.get())) {
            error = R.string.str_pl_input_credit_number;
        } else if (Strings.isEmpty(validTime.get())) {
            error = R.string.str_pl_choose_valid_time;
        } else if (Strings.isEmpty(password.get())) {
            error = R.string.str_pl_input_password;
        } else if (Strings.isEmpty(city.get())) {
            error = R.string.str_pl_choose_city;
        } else if (Strings.isEmpty(detailAddress.get())) {
            error = R.string.str_pl_input_detail_address;
        }
        if (error > 0) {
            ToastHelper.showMessage(getStrings(error));
            return false;
        }

        return true;
    }

    protected HeaderViewModel buildHeaderModel() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_credit_pay))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_credit_pay;
    }

    @Override
    public void onViewAttached(View view) {
        // The header is bound into the includeHeader view of the layout that getItemLayoutId
        // names.
        ViewModelHelper.bind(getView().getBinding().includeHeader, buildHeaderModel());
    }
}
