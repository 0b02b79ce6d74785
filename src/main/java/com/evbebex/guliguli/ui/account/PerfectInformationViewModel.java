/*
 * Completes an account for a user who arrives with an AuthParam. The screen collects an email, a
 * verification code and a password, and submits them together with the avatar, nickname, provider
 * and unique id held in that AuthParam. Getting a code takes two chained requests: checkEmail
 * validates the address on the server, and only when that completes does requestCaptcha ask for a
 * code and start a 60-second countdown that locks the code button. save validates the fields
 * locally, posts the form, stores the returned token and user in UserSession, and opens the main
 * screen.
 */
package com.evbebex.guliguli.ui.account;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.EditHeaderBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.PerfectAuthParam;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.BindAccountActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.utils.AppManager;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class PerfectInformationViewModel extends ActivityViewModel<EditHeaderBinding> {

    public ObservableField<String> email = new ObservableField<>();

    public ObservableField<String> code = new ObservableField<>();

    public ObservableField<String> password = new ObservableField<>();

    public ObservableField<String> passwordAgain = new ObservableField<>();

    private Disposable saveDisposable;

    /**
     * Counts down 60000 ms in 1000 ms steps and drives the code button of the binding. Because
     * each tick writes to the view, onDestroy must cancel it.
     */
    public CountDownTimer captchaTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCaptchaButton().setEnabled(false);
            // Integer division drops the remainder, so 59400 ms left shows as "59s".
            getCaptchaButton().setText(millisUntilFinished / 1000 + "s");
            getCaptchaButton().setTextColor(getColors(R.color.color_9B9B9B));
        }

        @Override
        public void onFinish() {
            // After the full minute has run out, the button is enabled again and shows the retry
            // label.
            getCaptchaButton().setEnabled(true);
            getCaptchaButton().setText(getStrings(R.string.str_again));
            getCaptchaButton().setTextColor(getColors(R.color.color_009CE0));

        }
    };

    /**
     * Kept so that a repeated code request can dispose the previous one, and so that onDestroy can
     * dispose it.
     */
    private Disposable captchaDisposable;
    /**
     * Sign-in data from the caller. It is read by buildPerfectAuthParam and passed on by
     * openBindAccount, so it must not be null when either of them runs.
     */
    private AuthParam authParam;

    public PerfectInformationViewModel(AuthParam authParam) {
        this.authParam = authParam;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.activity_perfect_information;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise write to the button after the view
        // is gone.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }

        // Both requests are disposed after the timer stops, so none of their callbacks run after
        // teardown.
        RxHelper.safeDispose(saveDisposable);
        RxHelper.safeDispose(captchaDisposable);
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().includeHeader, createHeaderViewModel());
    }

    protected HeaderViewModel createHeaderViewModel() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_perfect_info))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * The form is submitted only after validateInput passes; a failed check has already shown its
     * own toast.
     */
    public void save() {
        if (!validateInput()) {
            return;
        }
        // A second tap disposes the earlier request, so only the callbacks of the latest save run.
        RxHelper.safeDispose(saveDisposable);
        // doOnSubscribe sits below subscribeOn, so the loading dialog is shown on the thread that
        // calls save. doFinally hides the dialog whether the request succeeds, fails or is
        // disposed. onSaveSuccess runs on the main thread for each emitted user, and errors are
        // only logged.
        saveDisposable = UserApi.getInstance()
                .perfectAuthInfo2(buildPerfectAuthParam())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showSaveLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSaveSuccess)
                .doFinally(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--onSave--"));
    }

    /**
     * Stores the api token before the user object, then starts MainActivity before it calls
     * AppManager.finishAllActivity.
     */
    private void onSaveSuccess(UserEntity userEntity) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_save_success));
        UserSession.getInstance().setApiToken(userEntity.getApiToken());
        UserSession.getInstance().setUser(userEntity);
        getContext().startActivity(MainActivity.newIntent(getContext()));
        AppManager.finishAllActivity();
    }

    private void showSaveLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first failure, so an empty
     * email is reported before an empty code. Only emptiness is checked for the email, not its
     * format. For the password rule, "abc123" passes, while "123456" (digits only), "abcdef"
     * (letters only), "ab12" (too short) and "abc_123" (underscore) each get str_password_rule.
     */
    public boolean validateInput() {
        final int msgResId;
        if (TextUtils.isEmpty(email.get())) {
            msgResId = R.string.str_pl_input_email;
        } else if (TextUtils.isEmpty(code.get())) {
            msgResId = R.string.str_pl_input_code;
        } else if (TextUtils.isEmpty(password.get())) {
            msgResId = R.string.str_pl_input_password;
        // 6-20 letters and digits, not only digits and not only letters
        } else if (!password.get().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            msgResId = R.string.str_password_rule;
        } else if (TextUtils.isEmpty(passwordAgain.get())) {
            msgResId = R.string.str_pl_input_password_again;
        } else if (!Strings.isEquals(password.get(), passwordAgain.get())) {
            msgResId = R.string.check_password_same;
        } else {
            return true;
        }
        ToastHelper.showMessage(getStrings(msgResId));
        return false;
    }

    /**
     * Combines the three typed fields with the four values from authParam into one request body.
     */
    private PerfectAuthParam buildPerfectAuthParam() {
        return new PerfectAuthParam()
                .setEmail(email.get())
                .setCode(code.get())
                .setPassword(password.get())
                .setAvatar(authParam.getAvatar())
                .setNickname(authParam.getNickname())
                .setProvider(authParam.getProvider())
                .setUniqueId(authParam.getUniqueId());
    }

    /**
     * Opens the bind-account screen and passes it the same authParam.
     */
    public void openBindAccount() {
        getContext().startActivity(BindAccountActivity.newIntent(getContext(), authParam));
    }

    /**
     * No Disposable is stored here, unlike in save and requestCaptcha. The code request starts in
     * doOnComplete, so it runs only when the email check finishes without error. If the check
     * fails, the error is logged and the countdown never starts.
     */
    @SuppressLint("CheckResult")
    public void checkEmail() {
        UserApi.getInstance().checkEmail2(buildCheckEmailParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::requestCaptcha)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));

    }

    /**
     * Sends the typed email with the ac value "register".
     */
    public CheckEmailParam buildCheckEmailParam() {
        return new CheckEmailParam()
                .setEmail(email.get())
                .setAc("register");
    }

    /**
     * Disposing the earlier request first means only the newest response can start the countdown.
     */
    private void requestCaptcha() {
        RxHelper.safeDispose(captchaDisposable);
        captchaDisposable = UserApi.getInstance().getCode2(buildCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCaptchaSent)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--requestCaptcha--"));
    }

    /**
     * The countdown starts only once the code request emits a response, not when the button is
     * tapped.
     */
    private void onCaptchaSent(Object o) throws Exception {
        startCountDown();
    }

    public void startCountDown() {
        if (captchaTimer != null) {
            captchaTimer.start();
        }
    }

    /**
     * The code request carries only the email; no type is set.
     */
    private CodeParam buildCodeParam() {
        return new CodeParam()
                .setEmail(email.get());
    }

    /**
     * The countdown writes to the binding's submitText view, so getView must still return a bound
     * view whenever the timer ticks.
     */
    private TextView getCaptchaButton() {
        return getView().getBinding().submitText;
    }
}
