/*
 * Replaces the account's email address using a code sent to the new address. checkEmail checks the
 * new address format and skips the request while captchaPending is set. It then calls checkEmail2
 * with ac "register", and on completion starts the 60-second countdown and calls sendCaptcha for
 * the new address. submit requires the typed old address to match the session email, the new
 * address to be non-empty and different, and a code. It then calls editEmail2 with the new address
 * and the code. On success it toasts, finishes the activity and posts "update_bind_account_info".
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.InputBaseBinding;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.EditEmailParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Regs;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class EditEmail extends ActivityViewModel<InputBaseBinding> {

    public ObservableField<String> oldEmail = new ObservableField<>();
    public ObservableField<String> newEmail = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();

    /**
     * Becomes true when checkEmail2 subscribes. It is cleared when the code arrives, when the code
     * request fails or when the check fails.
     */
    private boolean captchaPending = false;

    /**
     * Drives the label view used as the code button: 60 seconds with 1000 ms ticks, showing for
     * example "59s" for 59400 ms, then enabled again with the "again" text.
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

    private void onCheckEmailStart(Disposable d) throws Exception {
        captchaPending = true;
    }

    private void onCaptchaSent(Object unused) throws Exception {
        captchaPending = false;
    }

    private void onCaptchaRequestError(Throwable t) throws Exception {
        captchaPending = false;
    }

    private void onCheckEmailError(Throwable t) throws Exception {
        captchaPending = false;
    }

    /**
     * Carries only the new address and the code, without the type and password that BindEmail
     * sends.
     */
    private EditEmailParam buildEditEmailParam() {
        return new EditEmailParam()
                .setEmail(newEmail.get())
                .setCode(code.get());
    }

    private CodeParam buildCodeParam() {
        return new CodeParam().setEmail(newEmail.get());
    }

    /**
     * The binding's label view serves as the code button that the countdown updates.
     */
    private TextView captchaButton() {
        return getView().getBinding().label;
    }

    /**
     * Unlike BindEmail, this does not write the new address into UserSession before finishing.
     */
    private void onEditSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_bind_success));
        getView().getActivity().finish();
        RxBus.getDefault().send(true, "update_bind_account_info");
    }

    /**
     * The countdown starts before the code request, so the button is disabled even if getCode2
     * then fails.
     */
    private void onCaptchaRequested() throws Exception {
        startCountDown();
        sendCaptcha();
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder().appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                .drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_edit_email))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * Only the new address is format-checked here. The old address is checked later, in
     * validateInput.
     */
    @SuppressLint("CheckResult")
    public void checkEmail() {
        if (!Regs.isEmail(newEmail.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_valid_email));
            return;
        }

        if (captchaPending) {
            return;
        }

        // Checks the new address first; the code is sent once the check completes
        UserApi.getInstance().checkEmail2(buildCheckEmailParam())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onCheckEmailStart)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onCaptchaRequested)
                .doOnError(this::onCheckEmailError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--onNext--"));
    }

    public CheckEmailParam buildCheckEmailParam() {
        return new CheckEmailParam()
                .setEmail(newEmail.get())
                .setAc("register");
    }

    /**
     * Each call starts a new request without disposing an earlier one. Any result clears
     * captchaPending, and an error is printed with "--getCaptcha--".
     */
    @SuppressLint("CheckResult")
    public void sendCaptcha() {
        UserApi.getInstance().getCode2(buildCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCaptchaSent)
                .doOnError(this::onCaptchaRequestError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    @SuppressLint("CheckResult")
    public void submit() {
        if (!validateInput()) {
            return;
        }

        SettingApi.getInstance().editEmail2(buildEditEmailParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onEditSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--editEmail--"));
    }

    public boolean validateInput() {
        if (!UserSession.getInstance().getUser().getEmail().equalsIgnoreCase(oldEmail.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_input_old_email));
            return false;
        }

        if (TextUtils.isEmpty(newEmail.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_new_email));
            return false;
        }

        if (oldEmail.get().equalsIgnoreCase(newEmail.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_new_email_different));
            return false;
        }

        if (TextUtils.isEmpty(code.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_code));
            return false;
        }

        return true;
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_edit_email;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Bound after attach, because createHeader needs getView().getActivity().
        ViewModelHelper.bind(getView().getBinding().includeHeader, createHeader());
    }
}
