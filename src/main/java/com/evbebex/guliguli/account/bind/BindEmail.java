/*
 * Binds an email address and a new password to the current account. requestCaptcha checks the
 * address format and then calls checkEmail2. When that completes, it starts the 60-second
 * countdown on the code button and requests the code with getCode2. captchaPending blocks a second
 * request from the moment the check subscribes until the code arrives or either request fails.
 * submit runs validateInput and then calls editEmail2. On completion it stores the email in
 * UserSession, closes the activity and posts "update_bind_account_info" on RxBus. onDestroy
 * cancels the countdown and disposes the pending code request.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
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
import com.evbebex.guliguli.binding.BindEmailBinding;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.EditEmailParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Regs;
import io.android.utils.util.Strings;
import io.android.utils.util.Views;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class BindEmail extends ActivityViewModel<BindEmailBinding> {

    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> passwordAgain = new ObservableField<>();

    /**
     * Holds only the code request from sendCaptcha. The email check is not tracked here.
     */
    private Disposable captchaDisposable;
    /**
     * Set by onCheckEmailStart, and cleared by onCaptchaSent, onCaptchaRequestError or
     * onCheckEmailError.
     */
    private boolean captchaPending = false;

    /**
     * Each flag records whether its password box currently shows plain text. The toggle methods
     * flip it.
     */
    public ObservableBoolean passwordVisible = new ObservableBoolean(false);
    public ObservableBoolean passwordAgainVisible = new ObservableBoolean(false);
    /**
     * Counts down 60000 ms with a tick every 1000 ms. onTick disables the code button and shows
     * whole seconds left by integer division, for example 59400 ms shows as "59s". onFinish turns
     * the button back on with the "again" text and the blue color.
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

    /**
     * Runs on subscribe to checkEmail2, before any network result, so a quick second tap is
     * already blocked.
     */
    private void onCheckEmailStart(Disposable d) throws Exception {
        captchaPending = true;
    }

    /**
     * Clears the flag on the first emitted value of the code request.
     */
    private void onCaptchaSent(Object unused) throws Exception {
        captchaPending = false;
    }

    private void onCaptchaRequestError(Throwable t) throws Exception {
        captchaPending = false;
    }

    private void onCheckEmailError(Throwable t) throws Exception {
        captchaPending = false;
    }

    private EditText passwordInput() {
        return getView().getBinding().etPassword;
    }

    private EditText passwordAgainInput() {
        return getView().getBinding().etPasswordAgain;
    }

    /**
     * Unlike EditEmail, this request carries type "create" and the password as well as the email
     * and code.
     */
    private EditEmailParam buildEditEmailParam() {
        return new EditEmailParam()
                .setEmail(email.get())
                .setCode(code.get())
                .setType("create")
                .setPassword(password.get());
    }

    private TextView captchaButton() {
        return getView().getBinding().tvCaptcha;
    }

    /**
     * Disposes any earlier code request first, so at most one is live and captchaDisposable always
     * refers to the latest one.
     */
    private void sendCaptcha() {
        RxHelper.safeDispose(captchaDisposable);
        captchaDisposable = UserApi.getInstance().getCode2(buildCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCaptchaSent)
                .doOnError(this::onCaptchaRequestError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--requestCaptcha--"));
    }

    private CodeParam buildCodeParam() {
        return new CodeParam().setEmail(email.get());
    }

    /**
     * The countdown starts before the code is requested, so the button is disabled as soon as the
     * check succeeds, even if getCode2 later fails.
     */
    private void onCaptchaRequested() throws Exception {
        startCountDown();
        sendCaptcha();
    }

    /**
     * Shows the toast, stores the new email on the session user, finishes the activity and then
     * broadcasts "update_bind_account_info", so screens that listen for it can reload the account
     * details.
     */
    private void onBindSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_bind_success));
        UserSession.getInstance().getUser().setEmail(email.get());
        getView().getActivity().finish();
        RxBus.getDefault().send(true, "update_bind_account_info");
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder().appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                .drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_bind_email))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * Flips the flag, then uses HideReturnsTransformationMethod for visible text or
     * PasswordTransformationMethod for hidden text, then moves the cursor to the end of the input.
     */
    public void togglePasswordVisible() {
        passwordVisible.set(!passwordVisible.get());

        passwordInput().setTransformationMethod(passwordVisible.get() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        Views.setSelectionEnd(passwordInput());
    }

    public void togglePasswordAgainVisible() {
        passwordAgainVisible.set(!passwordAgainVisible.get());

        passwordAgainInput().setTransformationMethod(passwordAgainVisible.get() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        Views.setSelectionEnd(passwordAgainInput());
    }

    /**
     * Does nothing when validateInput returns false. The success path runs only on completion; an
     * error is only printed with the "--editEmail--" tag.
     */
    @SuppressLint("CheckResult")
    public void submit() {
        if (!validateInput()) {
            return;
        }

        SettingApi.getInstance().editEmail2(buildEditEmailParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onBindSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--editEmail--"));
    }

    /**
     * Checks the address with Regs.isEmail here, while validateInput only checks that it is not
     * empty. The captchaPending guard drops taps while a check or code request is in flight.
     */
    @SuppressLint("CheckResult")
    public void requestCaptcha() {
        if (!Regs.isEmail(email.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_valid_email));
            return;
        }

        if (captchaPending) {
            return;
        }

        // Checks the address first; the code is sent once the check completes
        UserApi.getInstance().checkEmail2(buildCheckEmailParam())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onCheckEmailStart)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onCaptchaRequested)
                .doOnError(this::onCheckEmailError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    /**
     * The check is sent with ac "register".
     */
    public CheckEmailParam buildCheckEmailParam() {
        return new CheckEmailParam()
                .setEmail(email.get())
                .setAc("register");
    }

    /**
     * Checks run in order, and the first failure shows its own toast and returns false. For the
     * password pattern: "abc123" passes; "123456" fails for being only digits; "abcdef" fails for
     * being only letters; "ab12" fails for being under 6 characters; "abc_123" fails because of
     * the underscore. The repeated password must equal the first one as compared by
     * Strings.isEquals.
     */
    public boolean validateInput() {
        if (TextUtils.isEmpty(email.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_email));
            return false;
        }

        if (TextUtils.isEmpty(code.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_code));
            return false;
        }

        if (TextUtils.isEmpty(password.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_password));
            return false;
        }

        // 6 to 20 letters and digits, neither only digits nor only letters
        if (!password.get().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            ToastHelper.showMessage(getStrings(R.string.str_password_rule));
            return false;
        }

        if (TextUtils.isEmpty(passwordAgain.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_password_again));
            return false;
        }

        if (!Strings.isEquals(password.get(), passwordAgain.get())) {
            ToastHelper.showMessage(getStrings(R.string.check_password_same));
            return false;
        }

        return true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_bind_email;
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancelling the timer stops further onTick and onFinish calls from reaching the binding after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RxHelper.safeDispose(captchaDisposable);
    }

    @Override
    public void onViewAttached(View view) {
        // The header is built only after attach, because createHeader needs
        // getView().getActivity().
        ViewModelHelper.bind(getView().getBinding().headerLayout, createHeader());
    }
}
