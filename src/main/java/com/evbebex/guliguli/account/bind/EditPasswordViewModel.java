/*
 * Drives the password-change screen that is opened for a given email. When the view attaches it
 * requests a verification code for that email and starts a 60-second resend countdown. Submit
 * checks the code and both password fields locally, then sends code, email and new password to the
 * server. The codeSending flag and the countdown's disabled button together stop a second code
 * request while one is running. Two toggles switch the password inputs between masked and plain
 * text, and a successful save shows a toast and returns to the settings screen.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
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
import com.evbebex.guliguli.binding.EditPasswordBinding;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.MineSettingActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.utils.util.Views;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class EditPasswordViewModel extends ActivityViewModel<EditPasswordBinding> {

    /**
     * Set when the code request subscribes and cleared when a response or error arrives;
     * requestCode returns early while it is true.
     */
    private boolean codeSending = false;
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    /**
     * Display form of email with the middle of the local part hidden, set once in the constructor.
     */
    public ObservableField<String> maskedEmail = new ObservableField<>();
    public ObservableBoolean passwordVisible = new ObservableBoolean(false);
    public ObservableBoolean confirmVisible = new ObservableBoolean(false);
    /**
     * Runs 60 s and ticks each second. Each tick disables the code button and shows whole seconds
     * left, e.g. 42500 ms shows "42s". onFinish re-enables it with the retry label. It touches the
     * binding, so onDestroy cancels it.
     */
    public CountDownTimer countdown = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            getCodeButton().setEnabled(false);
            getCodeButton().setText((millisUntilFinished / 1000) + "s");
            getCodeButton().setTextColor(getColors(R.color.color_9B9B9B));
        }

        public void onFinish() {
            TextView button = getCodeButton();
            button.setEnabled(true);
            button.setText(getStrings(R.string.str_again));
            button.setTextColor(getColors(R.color.color_009CE0));
        }
    };

    public EditPasswordViewModel(String email) {
        this.email.set(email);
        // hide the middle of the address' local part
        maskedEmail.set(email.replaceAll("(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
    }

    @SuppressLint("CheckResult")
    public void requestCode() {
        // Prevents overlapping requests. The countdown starts before the request, so the button
        // stays disabled for the full minute whatever the outcome.
        if (codeSending) {
            return;
        }
        startCountdown();
        // markSending runs while the subscription is set up, before the network call is scheduled.
        // onCodeSent and onCodeError both clear the flag, and errors are otherwise only printed.
        UserApi.getInstance().getCode2(buildCodeParam())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe(this::markSending)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onCodeSent)
            .doOnError(this::onCodeError)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    /**
     * Flips the flag first, then applies the matching transformation: plain text when visible,
     * masked otherwise. The cursor is put back at the end after the change.
     */
    public void togglePasswordVisibility() {
        passwordVisible.set(!passwordVisible.get());
        if (passwordVisible.get()) {
            getPasswordInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            getPasswordInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Views.setSelectionEnd(getPasswordInput());
    }

    /**
     * Same toggle as togglePasswordVisibility, for the confirmation field with its own flag.
     */
    public void toggleConfirmVisibility() {
        confirmVisible.set(!confirmVisible.get());
        if (confirmVisible.get()) {
            getConfirmInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            getConfirmInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Views.setSelectionEnd(getConfirmInput());
    }

    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
            .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
            .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_edit_password))
                .textColorRes(R.color.color_252525).fontRes(R.dimen.font_16).textStyle(Typeface.BOLD))
            .background(R.color.white)
            .setEnableHeaderElevation(false)
            .setBottomLineVisible(true)
            .build();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_edit_setting_password;
    }

    @SuppressLint("CheckResult")
    public void submit() {
        if (!validateInputs()) {
            return;
        }
        // The loading dialog appears on subscribe, and doFinally hides it after success, error or
        // disposal. Only completion leads to onRegisterSuccess.
        SettingApi.getInstance().editPassword2(buildRegisterParam())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe(this::showRequestLoading)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(this::onRegisterSuccess)
            .doFinally(LoadingHelper::hideMaterLoading)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    /***
     * 注册条件判断
     */
    public boolean validateInputs() {
        // Checks run in this order and stop at the first failure, each with its own toast: code,
        // password, password rule, confirmation, match.
        if (TextUtils.isEmpty(code.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_code));
            return false;
        }
        if (TextUtils.isEmpty(password.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_password));
            return false;
        }
        //满足至少2种的组合 密码
        if (!password.get().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            // The rule allows 6 to 20 ASCII letters or digits, not all digits and not all letters;
            // e.g. "abc123" passes, while "123456", "abcdef" and anything with a symbol fail.
            ToastHelper.showMessage(getStrings(R.string.str_password_rule));
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_password_again));
            return false;
        }
        // Both fields are known to be non-empty here, so this only catches differing entries.
        if (!Strings.isEquals(password.get(), confirmPassword.get())) {
            ToastHelper.showMessage(getStrings(R.string.check_password_same));
            return false;
        }
        return true;
    }

    public void startCountdown() {
        if (countdown != null) {
            countdown.start();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise reach into the binding after the
        // view is gone.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Opening the screen sends a code at once and starts the countdown.
        requestCode();
        ViewModelHelper.bind(getView().getBinding().includeHeader, buildHeader());
    }

    /**
     * Views are read from the binding on each call, so these helpers work only while a view is
     * attached.
     */
    private TextView getCodeButton() {
        return getView().getBinding().tvCode;
    }

    private EditText getPasswordInput() {
        return getView().getBinding().etPassword;
    }

    private EditText getConfirmInput() {
        return getView().getBinding().etConfirmPassword;
    }

    /**
     * The email that received the code identifies the account; code and new password come from the
     * bound fields.
     */
    private RegisterParam buildRegisterParam() {
        return new RegisterParam()
            .setCode(code.get())
            .setEmail(email.get())
            .setPassword(password.get());
    }

    private CodeParam buildCodeParam() {
        return new CodeParam().setEmail(email.get());
    }

    /**
     * Both outcomes clear the flag so a later requestCode can proceed.
     */
    private void onCodeError(Throwable throwable) throws Exception {
        codeSending = false;
    }

    private void onCodeSent(Object resp) throws Exception {
        codeSending = false;
    }

    private void markSending(Disposable disposable) throws Exception {
        codeSending = true;
    }

    private void onRegisterSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_save_success));
        Intent intent = new Intent(getContext(), MineSettingActivity.class);
        // CLEAR_TOP brings an existing settings screen in the task to the front and finishes the
        // screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);

    }

    private void showRequestLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

}
