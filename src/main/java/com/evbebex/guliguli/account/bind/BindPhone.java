/*
 * Screen for binding a phone number, holding a phone field, a code field, a 60-second countdown on
 * the code button and a header with a back button. resendCaptcha only starts the countdown, and
 * bindPhone only shows the str_bind toast. Neither method reads phone or code or sends a request.
 * The header is bound when the view attaches, and onDestroy cancels the timer.
 */
package com.evbebex.guliguli.account.bind;

import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BindPhoneBinding;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.utils.common.ToastHelper;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;

public class BindPhone extends ActivityViewModel<BindPhoneBinding> {

    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    /**
     * Runs 60000 ms with 1000 ms ticks. Each tick disables the button and shows the seconds left
     * by integer division, for example 42900 ms shows "42s". When it finishes, the button is
     * enabled again with the "again" text.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            captchaButton().setEnabled(true);
            captchaButton().setText(getStrings(R.string.str_again));
            captchaButton().setTextColor(getColors(R.color.color_009CE0));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            captchaButton().setEnabled(false);
            captchaButton().setText(millisUntilFinished / 1000 + "s");
            captchaButton().setTextColor(getColors(R.color.color_9B9B9B));
        }
    };

    private TextView captchaButton() {
        return getView().getBinding().tvCaptcha;
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder().appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                .drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_bind_phone))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * Shows a toast only; phone and code are not read.
     */
    public void bindPhone() {
        ToastHelper.showMessage(getStrings(R.string.str_bind));
    }

    /**
     * Starts the countdown without sending any request.
     */
    public void resendCaptcha() {
        startCountDown();
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Cancelling stops the timer from updating tvCaptcha after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().headerLayout, createHeader());
    }
}
