/*
 * Drives the login screen: email-and-password login, plus third-party login through the Facebook,
 * WeChat and LINE SDK helpers. Password login validates the fields and calls login2. Each social
 * path gathers a provider profile, turns it into an AuthParam with buildAuthParam, and calls
 * authLogin2. Both success handlers store the token and user in UserSession and set the analytics
 * user id. They then post true on RxBus under "update_login_success", and either finish with
 * RESULT_OK or open MainActivity, depending on launchMainAfterLogin. onDestroy resets the three
 * SDK helpers.
 */
package com.evbebex.guliguli.ui.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BaseLoginBinding;
import com.evbebex.guliguli.helper.AnalyticsManager;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.WeChatTokenEntity;
import com.evbebex.guliguli.entity.WeChatUserEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.LoginParam;
import com.evbebex.guliguli.module.api.WeChatApi;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.RegisterActivity;
import com.evbebex.guliguli.view.activity.ResetPasswordActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Regs;
import io.android.utils.util.Views;
import io.android.utils.util.log.Logger;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.facebook.FacebookHelper;
import io.facebook.callback.ResultCallback;
import io.image.util.load.LoadCallback;
import io.line.LineLoginHelper;
import io.line.LineLoginListener;
import io.line.login.LoginManager2;
import io.wechat.WeChatHelper;
import io.wechat.auth.WechatAuth;

import org.json.JSONObject;

public class LoginViewModel extends ActivityViewModel<BaseLoginBinding> {

    /**
     * Tracks whether the password is shown as plain text. togglePasswordVisibility flips this flag
     * and the field's transformation together.
     */
    public ObservableBoolean passwordVisible = new ObservableBoolean(false);
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    /**
     * Set by whoever opens this screen. When true, a successful login opens MainActivity. When
     * false, the activity finishes with RESULT_OK so that the caller carries on.
     */
    private boolean launchMainAfterLogin;

    public LoginViewModel(boolean launchMainAfterLogin) {
        this.launchMainAfterLogin = launchMainAfterLogin;
    }


    /**
     * Asks the Graph API for only the id, name and picture of the logged-in user. The request runs
     * asynchronously, and its callback is onFacebookProfile.
     */
    private void handleFacebookResult(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                this::onFacebookProfile);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Success handler shared by the three social logins. A null entity is ignored, so the screen
     * stays open and no toast appears.
     */
    private void onLoginSuccess(UserEntity entity) throws Exception {
        if (entity == null) {
            return;
        }
        ToastHelper.showMessage(getStrings(R.string.str_login_success));
        AnalyticsManager.getInstance().setUserId(entity.getId() + "");
        UserSession.getInstance().setApiToken(entity.getApiToken());
        UserSession.getInstance().setUser(entity);
        // Any listener registered for the "update_login_success" tag receives true.
        RxBus.getDefault().send(true, "update_login_success");

        if (!launchMainAfterLogin) {
            getView().getActivity().setResult(Activity.RESULT_OK);
            getView().getActivity().finish();
            return;
        }
        goToMain();
    }

    /**
     * Second WeChat step: the access token and openid from the code exchange are used to fetch the
     * user's profile.
     */
    private void onWeChatToken(WeChatTokenEntity entity) throws Exception {
        String openId = entity.getOpenid();
        authWithWeChat(entity.getAccessToken(), openId);
    }

    /**
     * Third WeChat step: the unionid, not the openid, becomes the unique id, with provider
     * "wechat_app" and headimgurl as the avatar.
     */
    private void onWeChatUser(WeChatUserEntity entity) throws Exception {
        String nickname = entity.getNickname();
        AuthParam authParam = buildAuthParam(entity.getHeadimgurl(), nickname, "wechat_app", entity.getUnionid());
        authLogin(authParam);

    }

    /**
     * Shared by the Facebook, WeChat and LINE paths; results go through onLoginSuccess.
     * CheckResult is suppressed because the returned Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private void authLogin(AuthParam authParam) {
        UserApi.getInstance().authLogin2(authParam)
                .doOnNext(this::onLoginSuccess)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--authLogin--")
                );
    }

    /**
     * The signature matches doOnSubscribe; the Disposable argument is ignored.
     */
    private void showLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    /**
     * 获取微信用户信息
     */
    @SuppressLint("CheckResult")
    private void fetchWeChatAccessToken(String code) {
        // First WeChat step, taking the authorization code from the SDK. Because this stream is
        // bound to the view-model lifecycle, destroying the view model before the token arrives
        // stops the chain before onWeChatToken runs.
        WeChatApi.getInstance().fetchAccessToken(code)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::onWeChatToken)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--fetchWeChatAccessToken--")
                );
    }

    /**
     * 三方登录
     */
    private void authWithWeChat(String accessToken, String openId) {
        // Uses the token and openid to fetch the WeChat profile. onWeChatUser then turns the
        // profile into the auth request.
        WeChatApi.getInstance().fetchUserInfo(accessToken, openId)
                .doOnNext(this::onWeChatUser)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--authWithWeChat--"));
    }


    /**
     * A null object ends the flow with no message. The avatar is read from the nested picture,
     * data, url path of the response, and the Graph id becomes the unique id with provider
     * "facebook".
     */
    private void onFacebookProfile(JSONObject object, GraphResponse response) {
        if (object != null) {
            AuthParam authParam = buildAuthParam(object.optJSONObject("picture").optJSONObject("data").optString("url"),
                    object.optString("name"),
                    "facebook", object.optString("id"));
            authLogin(authParam);
        }
    }

    /**
     * Parameters come in the order avatar, nickname, provider, id. Callers pass the provider's
     * display name as the nickname and the provider's user id as the id.
     */
    private AuthParam buildAuthParam(String avatar, String nickname, String provider, String id) {
        return new AuthParam()
                .setAvatar(avatar)
                .setProvider(provider)
                .setUniqueId(id)
                .setNickname(nickname);
    }

    /**
     * Same steps as onLoginSuccess but without a null check. login() applies
     * RxFilter.filterNotNull before this handler.
     */
    private void onPasswordLoginSuccess(UserEntity userEntity) throws Exception {

        ToastHelper.showMessage(getStrings(R.string.str_login_success));
        AnalyticsManager.getInstance().setUserId(userEntity.getId() + "");
        UserSession.getInstance().setApiToken(userEntity.getApiToken());
        UserSession.getInstance().setUser(userEntity);
        RxBus.getDefault().send(true, "update_login_success");

        if (!launchMainAfterLogin) {
            getView().getActivity().setResult(Activity.RESULT_OK);
            getView().getActivity().finish();
            return;
        }
        goToMain();

    }

    /**
     * Takes the field values as they are now; login() has already run validateLoginInput.
     */
    private LoginParam buildLoginParam() {
        return new LoginParam()
                .setPassword(password.get())
                .setEmail(email.get());
    }

    /**
     * Returns the binding's editUser view, which is the EditText whose transformation
     * togglePasswordVisibility switches.
     */
    private EditText getPasswordField() {
        return getView().getBinding().editUser;
    }


    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_login))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @SuppressLint("CheckResult")
    public void login() {

        if (!validateLoginInput()) {
            return;
        }

        // The request runs on the io scheduler and shows the loading dialog on subscribe; handling
        // happens on the main thread. doFinally hides the dialog on success, error or disposal.
        // The lifecycle binding cancels the call when the view model is destroyed.
        UserApi.getInstance().login2(buildLoginParam())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onPasswordLoginSuccess)
                .doFinally(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--login--")
                );
    }


    public void goToMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task and clears
        // whatever sits above it, instead of stacking a new one. This screen finishes afterwards
        // either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getView().getActivity().startActivity(intent);
        getView().getActivity().finish();
    }


    /**
     * Stops at the first failed check and shows one toast. The email must be non-empty and pass
     * Regs.isEmail before the password is examined.
     */
    public boolean validateLoginInput() {

        int resId = 0;

        if (TextUtils.isEmpty(email.get())) {
            resId = R.string.str_pl_input_email;
        } else if (!Regs.isEmail(email.get())) {
            resId = R.string.str_pl_input_valid_email;
        } else if (TextUtils.isEmpty(password.get())) {
            resId = R.string.str_pl_input_password;
        } else if (!password.get()
                .matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            resId = R.string.str_password_rule;
        } else {
            return true;
        }

        ToastHelper.showMessage(getStrings(resId));
        return false;
    }

    public void togglePasswordVisibility() {
        // The flag is flipped first and then read, so the branch picks the transformation for the
        // new state: HideReturns shows the text and PasswordTransformation masks it. The cursor is
        // then put back at the end of the typed text.
        passwordVisible.set(!passwordVisible.get());
        if (passwordVisible.get()) {
            getPasswordField().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            getPasswordField().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Views.setSelectionEnd(getPasswordField());
    }

    public void loginWithFacebook() {
        // On success the flow continues with the Graph profile request. Error and cancel each only
        // show a toast.
        FacebookHelper.login(getView().getActivity(), new ResultCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                handleFacebookResult(result);
            }

            @Override
            public void onError(Throwable error) {
                ToastHelper.showMessage(getStrings(R.string.str_login_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showMessage(getStrings(R.string.str_login_cancel));
            }
        });

    }

    public void loginWithWeChat() {
        // On success the helper delivers an authorization code that starts the token exchange.
        // onComplete shows the same cancel toast that the other flows use in onCancel.
        WeChatHelper.loginWithWeChat(getView().getActivity(), new LoadCallback() {
            @Override
            public void onSuccess(String code) {
                fetchWeChatAccessToken(code);
            }

            @Override
            public void onError(RuntimeException e) {
                ToastHelper.showMessage(getStrings(R.string.str_login_failed));
            }

            @Override
            public void onComplete() {
                ToastHelper.showMessage(getStrings(R.string.str_login_cancel));
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_login;
    }


    public void loginWithLine() {

        LineLoginHelper.login(getView().getActivity(), new LineLoginListener() {
            @Override
            public void onSuccess(LineLoginResult result) {

                // A result without a profile is ignored. A missing picture URL leaves the avatar
                // empty rather than null, and the LINE user id becomes the unique id with provider
                // "line".
                if (result.getLineProfile() != null) {
                    String avatar = "";
                    if (result.getLineProfile().getPictureUrl() != null) {
                        avatar = result.getLineProfile().getPictureUrl().toString();
                    }
                    AuthParam authParam = buildAuthParam(avatar, result.getLineProfile().getDisplayName(),
                            "line", result.getLineProfile().getUserId());
                    authLogin(authParam);
                }

            }

            @Override
            public void onError(String errorMsg) {
                Logger.e("onAuthFailed:errorMsg:" + errorMsg);
                ToastHelper.showMessage(getStrings(R.string.str_login_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showMessage(getStrings(R.string.str_login_cancel));
            }
        });

    }


    public void goToResetPassword() {
        getContext().startActivity(ResetPasswordActivity.newIntent(getContext()));
    }

    public void goToRegister() {
        getContext().startActivity(RegisterActivity.newIntent(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the WeChat, Facebook and LINE helpers after the parent's teardown.
        WechatAuth.getInstance().release();
        FacebookHelper.reset();
        LoginManager2.getInstance().reset();
    }

    @Override
    public void onViewAttached(View view) {
        // The header is bound only after attach, because createHeader needs the activity for the
        // back item.
        ViewModelHelper.bind(getView().getBinding().headerBinding, createHeader());
    }

}
