/*
 * The final registration step for an email passed in through the constructor, which also derives a
 * masked copy for display. On attach, the screen requests a verification code straight away, loads
 * the agreement and privacy URLs from settings, and binds the header. The same 60-second countdown
 * and fixed-order validation as the profile-completion screen guard the code button and the
 * register call. register posts the email, password and code, and on a response stores the token
 * and user in UserSession. onDestroy cancels the timer and disposes the register and code
 * requests.
 */
package com.evbebex.guliguli.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.RegisterPasswordBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.entity.SettingEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.RxHelper;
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

public class RegisterPasswordViewModel extends ActivityViewModel<RegisterPasswordBinding> {
    public ObservableField<String> code = new ObservableField<>();

    public ObservableField<String> password = new ObservableField<>();

    public ObservableField<String> passwordAgain = new ObservableField<>();

    public ObservableField<String> email = new ObservableField<>();

    // 脱敏之后的email
    public ObservableField<String> maskedEmail = new ObservableField<>();

    /**
     * Null until onViewAttached sets it to the app name.
     */
    public String title;

    private Disposable registerDisposable;

    private Disposable captchaDisposable;

    /**
     * Uses the same 60000 ms countdown in 1000 ms steps as the profile-completion screen. Each
     * tick disables submitButton and shows the remaining whole seconds, so 42999 ms shows as
     * "42s".
     */
    public CountDownTimer captchaTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCaptchaButton().setEnabled(false);
            getCaptchaButton().setText(millisUntilFinished / 1000 + "s");
            getCaptchaButton().setTextColor(getColors(R.color.color_9B9B9B));
        }

        @Override
        public void onFinish() {
            getCaptchaButton().setEnabled(true);
            getCaptchaButton().setText(getStrings(R.string.str_again));
            getCaptchaButton().setTextColor(getColors(R.color.color_009CE0));

        }
    };
    /**
     * Both URLs stay null until the settings response arrives. Opening a link before then passes a
     * null URL to the web view screen.
     */
    private String userAgreementUrl;
    private String privacyPolicyUrl;

    public RegisterPasswordViewModel(String email) {
       this.email.set(email);

       // keeps the first two characters and the last one before '@', masks the rest
       maskedEmail.set(email.replaceAll("(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_register_setting_password;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        RxHelper.safeDispose(registerDisposable);
        RxHelper.safeDispose(captchaDisposable);
    }

    @Override
    public void onViewAttached(View view) {
        // A code is requested on every attach, so the user gets one without tapping. The settings
        // load runs alongside it on the io scheduler.
        requestCaptcha();
        loadSettingInfo();
        ViewModelHelper.bind(getView().getBinding().includeHeader, createHeaderViewModel());
        title = getStrings(R.string.app_name);
        // The agreement and privacy links read title, so the binding runs again now it is set.
        notifyChange();
    }

    /**
     * Errors are only logged and leave both URLs unset. No Disposable is kept for this request.
     */
    @SuppressLint("CheckResult")
    private void loadSettingInfo() {
        SettingApi.getInstance().getSettingInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onSettingLoaded)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getSettingInfo--"));
    }

    /**
     * Only stores the two URLs; nothing is redrawn, because the links read them only when tapped.
     */
    private void onSettingLoaded(SettingEntity settingEntity) throws Exception {
        userAgreementUrl = settingEntity.getUserAgreement();
        privacyPolicyUrl = settingEntity.getPrivacyPolicy();
    }

    protected HeaderViewModel createHeaderViewModel() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_register))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * Runs only after validateInput succeeds, and a second tap disposes the pending request first.
     */
    public void register() {
        if (!validateInput()) {
            return;
        }

        RxHelper.safeDispose(registerDisposable);
        // saveUser is the only success step in this chain. It stores the session, and this chain
        // neither navigates nor shows a message.
        registerDisposable = UserApi.getInstance()
            .register2(buildRegisterParam())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RegisterPasswordViewModel::saveUser)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--onRegister--"));
    }

    /**
     * Follows the same order as the profile-completion check, minus the email, which came in
     * through the constructor. The order is: code, password presence, the rule of 6–20 letters and
     * digits mixing both, then confirmation presence and equality. For example, "pass1234" passes,
     * while "password" fails the rule because it is letters only.
     */
    public boolean validateInput() {
        final int msgResId;

        if (TextUtils.isEmpty(code.get())) {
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
     * The email sent is the one from the constructor, not anything typed on this screen.
     */
    public RegisterParam buildRegisterParam() {
        return new RegisterParam()
                .setEmail(email.get())
                .setPassword(password.get())
                .setCode(code.get());
    }

    /**
     * Being static, it holds no reference to this view model. The token is stored before the user.
     */
    private static void saveUser(UserEntity userEntity) throws Exception {
        UserSession.getInstance().setApiToken(userEntity.getApiToken());
        UserSession.getInstance().setUser(userEntity);
    }

    /**
     * Disposes any earlier code request, so only the newest response starts the countdown.
     */
    public void requestCaptcha() {
        RxHelper.safeDispose(captchaDisposable);
        captchaDisposable = UserApi.getInstance().getCode2(buildCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCaptchaSent)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    private void onCaptchaSent(Object o) throws Exception {
        startCountDown();
    }

    public void startCountDown() {
        if (captchaTimer != null) {
            captchaTimer.start();
        }
    }

    /**
     * Only the email is sent; unlike the email screen, no type is set.
     */
    private CodeParam buildCodeParam() {
        return new CodeParam()
                .setEmail(email.get());
    }

    /**
     * The countdown drives submitButton, so a bound view must exist whenever the timer ticks.
     */
    private TextView getCaptchaButton() {
        return getView().getBinding().submitButton;
    }

    /**
     * Uses whatever URL onSettingLoaded stored, under the user agreement title.
     */
    public void openUserAgreement() {
        Context context = getContext();
        context.startActivity(CommonWebViewActivity.newIntent(context, getStrings(R.string.str_title_user_agreement), userAgreementUrl));
    }

    public void openPrivacyPolicy() {
        Context context = getContext();
        context.startActivity(CommonWebViewActivity.newIntent(context, getStrings(R.string.str_title_privacy_policy), privacyPolicyUrl));
    }
}
