/*
 * Backs the phone-change screen. It binds a header and exposes phone, code and new-phone fields to
 * the layout. When a code is requested it runs a 60-second countdown on the code view, which
 * onDestroy cancels.
 */
package com.evbebex.guliguli.account.bind;

import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.EditPhoneBinding;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.utils.common.ToastHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;

public class EditPhoneViewModel extends ActivityViewModel<EditPhoneBinding> {

    public EditPhoneViewModel() {
    }

    public ObservableField<String> phone = new ObservableField<>("1234567890");
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> newPhone = new ObservableField<>();
    /**
     * Each one-second tick disables the code view and shows whole seconds left, e.g. 9300 ms left
     * shows "9s". onFinish re-enables it with the retry label and accent color.
     */
    public CountDownTimer countdown = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            getCodeView().setEnabled(false);
            getCodeView().setText((millisUntilFinished / 1000) + "s");
            getCodeView().setTextColor(getColors(R.color.color_9B9B9B));
        }

        public void onFinish() {
            TextView button = getCodeView();
            button.setEnabled(true);
            button.setText(getStrings(R.string.str_again));
            button.setTextColor(getColors(R.color.color_009CE0));
        }
    };

    /**
     * Reads the view from the binding on each call, so it works only while the view is attached.
     */
    private TextView getCodeView() {
        return getView().getBinding().tvCode;
    }

    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
            .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
            .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_edit_phone))
                .textColorRes(R.color.color_252525).fontRes(R.dimen.font_16).textStyle(Typeface.BOLD))
            .background(R.color.white)
            .setEnableHeaderElevation(false)
            .setBottomLineVisible(true)
            .build();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_edit_phone;
    }

    public void bindPhone() {
        ToastHelper.showMessage(getStrings(R.string.str_bind));
    }

    public void requestCode() {
        // The disabled code view during ticks keeps the user from restarting the countdown until
        // it finishes.
        startCountdown();
    }

    public void startCountdown() {
        if (countdown != null) {
            countdown.start();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not touch the binding after destruction.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().includeHeader, buildHeader());
    }
}
