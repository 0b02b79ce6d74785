/*
 * Backs a reset-password screen for a given email, displaying a masked form of the address.
 * Attaching the view immediately requests a verification code, and a successful request starts a
 * 60-second countdown that disables the code button. submit validates the code and both passwords,
 * sends email, code and password, and on completion opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Both requests are held in disposables that are disposed before a repeat
 * and again in onDestroy, when the timer is also cancelled.
 */
package com.evbebex.guliguli.ui.account;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.RegisterFormBinding;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.utils.util.Views;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class ResetPasswordViewModel extends ActivityViewModel<RegisterFormBinding> {
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> maskedEmail = new ObservableField<>();
    public ObservableBoolean passwordVisible = new ObservableBoolean(false);
    public ObservableBoolean confirmVisible = new ObservableBoolean(false);

    /**
     * Kept so a new submit or code request disposes the previous one, and so onDestroy can dispose
     * both.
     */
    private Disposable submitSubscription;
    private Disposable captchaSubscription;

    public ResetPasswordViewModel(String email) {
        this.email.set(email);

        // Keep the first two and the last character of the mailbox name, mask the rest
        String regex = "(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)";
        maskedEmail.set(email.replaceAll(regex, "$1****$3$4"));
    }

    /**
     * Runs for 60 seconds with one-second ticks. Each tick keeps the button disabled and shows
     * whole seconds left, for example 59000 ms becomes "59s". onFinish re-enables the button with
     * the str_again text.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onFinish() {
            getCaptchaButton().setEnabled(true);
            getCaptchaButton().setText(getStrings(R.string.str_again));
            getCaptchaButton().setTextColor(getColors(R.color.color_009CE0));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCaptchaButton().setEnabled(false);
            getCaptchaButton().setText(millisUntilFinished / 1000 + "s");
            getCaptchaButton().setTextColor(getColors(R.color.color_9B9B9B));
        }
    };

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_reset_setting_password;
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_reset_password))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @Override
    public void onViewAttached(View view) {
        // The first code request is sent as soon as the view attaches, without any user action.
        requestCaptcha();
        ViewModelHelper.bind(getView().getBinding().headerBinding, createHeader());
    }

    private EditText getPasswordEdit() {
        return getView().getBinding().passwordInput;
    }

    /**
     * The binding's nameInput view serves as the confirm-password field, and submitText as the
     * code button.
     */
    private EditText getConfirmEdit() {
        return getView().getBinding().nameInput;
    }

    private TextView getCaptchaButton() {
        return getView().getBinding().submitText;
    }

    private CodeParam buildCaptchaParam() {
        return new CodeParam().setEmail(email.get());
    }

    private RegisterParam buildResetParam() {
        return new RegisterParam().setEmail(email.get())
                .setCode(code.get())
                .setPassword(password.get());
    }

    /**
     * Flips the flag, then swaps between plain and masked display; the caret is moved to the end
     * after the swap.
     */
    public void togglePasswordVisible() {
        passwordVisible.set(!passwordVisible.get());
        if (passwordVisible.get()) {
            getPasswordEdit().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            getPasswordEdit().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        Views.setSelectionEnd(getPasswordEdit());
    }

    public void toggleConfirmVisible() {
        confirmVisible.set(!confirmVisible.get());
        if (confirmVisible.get()) {
            getConfirmEdit().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            getConfirmEdit().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        Views.setSelectionEnd(getConfirmEdit());
    }

    /**
     * Disposing first keeps at most one code request in flight. The countdown starts only when an
     * item arrives, and errors are only logged, so the button stays enabled after a failure.
     */
    public void requestCaptcha() {
        RxHelper.safeDispose(captchaSubscription);

        captchaSubscription = UserApi.getInstance()
                .getCode2(buildCaptchaParam())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(o -> onCaptchaSent(o))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    private void onCaptchaSent(Object data) throws Exception {
        startCountDown();
    }

    /**
     * Validation runs before any request. Success is handled in doOnComplete, so it depends on the
     * stream completing, not on an emitted item.
     */
    public void submit() {
        if (!validateInput()) return;

        RxHelper.safeDispose(submitSubscription);

        submitSubscription = UserApi.getInstance()
                .resetPassword2(buildResetParam())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> onResetSuccess())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task has the activities above
     * it cleared.
     */
    private void onResetSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_save_success));

        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    /**
     * Checks run in order and only the first failure is toasted. The password must be 6 to 20
     * ASCII letters or digits and neither all digits nor all letters: "abc123" passes, while
     * "123456" and "abc12" fail.
     */
    public boolean validateInput() {
        int message;
        if (TextUtils.isEmpty(code.get())) {
            message = R.string.str_pl_input_code;
        } else if (TextUtils.isEmpty(password.get())) {
            message = R.string.str_pl_input_password;
        } else if (!password.get().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            message = R.string.str_password_rule;
        } else if (TextUtils.isEmpty(confirmPassword.get())) {
            message = R.string.str_pl_input_password_again;
        } else if (!Strings.isEquals(password.get(), confirmPassword.get())) {
            message = R.string.check_password_same;
        } else {
            return true;
        }

        ToastHelper.showMessage(getStrings(message));
        return false;
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancelling the timer stops further ticks from touching the button views after destruction;
     * both pending requests are disposed as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        RxHelper.safeDispose(submitSubscription);
        RxHelper.safeDispose(captchaSubscription);
    }
}
