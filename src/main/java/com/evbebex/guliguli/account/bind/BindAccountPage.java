/*
 * Drives the screen where the signed-in user links or unlinks Facebook, WeChat and LINE logins and
 * sees the bound email. On attach it loads account info from SettingApi, copies it into observable
 * fields the layout binds to, and listens on RxBus for a reload event. Tapping a provider row
 * either runs that SDK's login, whose profile becomes an AuthParam posted by bindAccount, or opens
 * a confirm dialog that leads to unbindAccount. Both a finished bind and a finished unbind call
 * loadAccountInfo again, so the bound flags and nicknames are only ever set from the server's
 * account info.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BindAccountBinding;
import com.evbebex.guliguli.entity.AccountInfoEntity;
import com.evbebex.guliguli.entity.WeChatTokenEntity;
import com.evbebex.guliguli.entity.WeChatUserEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.UnbindParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.WeChatApi;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.activity.BindEmailActivity;
import com.evbebex.guliguli.view.activity.EditEmailActivity;
import com.evbebex.guliguli.view.widget.LoadingDialog;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.utils.util.log.Logger;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.facebook.FacebookHelper;
import io.facebook.callback.ResultCallback;
import io.facebook.login.LoginCallback;
import io.image.util.load.LoadCallback;
import io.line.LineLoginHelper;
import io.line.LineLoginListener;
import io.line.login.LoginManager2;
import io.wechat.WeChatHelper;
import io.wechat.auth.WechatAuth;

import org.json.JSONObject;

public class BindAccountPage extends ActivityViewModel<BindAccountBinding> {

    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> facebookNickname = new ObservableField<>();
    public ObservableField<String> wechatNickname = new ObservableField<>();
    public ObservableField<String> lineNickname = new ObservableField<>();
    /**
     * The three bound flags start as true. Until the first account info arrives, a tap on any
     * provider row opens the unbind dialog rather than starting a login.
     */
    public ObservableBoolean facebookBound = new ObservableBoolean(true);
    public ObservableBoolean wechatBound = new ObservableBoolean(true);
    public ObservableBoolean lineBound = new ObservableBoolean(true);
    private Disposable accountUpdateSubscription;
    /**
     * Created lazily by getLoadingDialog and reused for every unbind confirmation.
     */
    private LoadingDialog loadingDialog;

    /**
     * Collects profile data from any provider into the request body for bindAccount. The platform
     * argument is the provider key sent to the server: "facebook", "wechat_app" or "line" in this
     * class.
     */
    private AuthParam buildAuthParam(String avator,
                                     String nickname,
                                     String platform,
                                     String id) {
        return new AuthParam()
                .setAvatar(avator)
                .setProvider(platform)
                .setUniqueId(id)
                .setNickname(nickname);
    }

    /**
     * A Facebook login only yields an access token. This asks the Graph API "me" endpoint for that
     * user's id, name and picture, and the answer arrives asynchronously in onFacebookMeResponse.
     * The fields parameter limits the response to what buildAuthParam needs.
     */
    private void onFacebookLoginResult(LoginResult result) {
        GraphRequest request = GraphRequest.newMeRequest(
                result.getAccessToken(),
                this::onFacebookMeResponse);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Runs on the main thread at the end of loadAccountInfo. Besides filling the bound fields, it
     * writes the email into the cached UserSession user, which is what SettingPage checks before
     * allowing a password edit. getFacebook, getWechat and getLine are dereferenced directly, so
     * the entity must carry all three.
     */
    private void applyAccountInfo(AccountInfoEntity entity) throws Exception {
        UserSession.getInstance().getUser().setEmail(entity.getEmail());
        email.set(entity.getEmail());
        facebookBound.set(entity.getFacebook().isBind());
        facebookNickname.set(entity.getFacebook().getNickname());
        wechatBound.set(entity.getWechat().isBind());
        wechatNickname.set(entity.getWechat().getNickname());
        lineBound.set(entity.getLine().isBind());
        lineNickname.set(entity.getLine().getNickname());
    }

    /**
     * Second step of the WeChat flow. The login's authorization code was exchanged for this token
     * in fetchWeChatAccessToken, and the openid and access token are now used to request the
     * profile.
     */
    private void onWeChatToken(WeChatTokenEntity entity) throws Exception {
        String openId = entity.getOpenid();
        String accessToken = entity.getAccessToken();
        fetchWeChatUserInfo(accessToken, openId);
    }

    /**
     * Last step of the WeChat flow. The unionid, not the openid, becomes the unique id sent with
     * provider key "wechat_app".
     */
    private void onWeChatUser(WeChatUserEntity entity) throws Exception {
        String nickname = entity.getNickname();
        String avatar = entity.getHeadimgurl();
        String id = entity.getUnionid();
        bindAccount(buildAuthParam(avatar, nickname, "wechat_app", id));
    }

    /**
     * Posts the bind request. On completion onBindSuccess shows a toast and reloads the account
     * info. Any error goes to RxActions.printThrowable with a tag naming this method, and no
     * message is shown.
     */
    @SuppressLint("CheckResult")
    private void bindAccount(AuthParam param) {
        SettingApi.getInstance().bindAccount2(param)
                .doOnComplete(this::onBindSuccess)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--bindAccount--"));
    }

    /**
     * The Boolean payload is ignored. Any event received under the "update_bind_account_info" key
     * triggers a full reload.
     */
    private void onAccountUpdate(Boolean b) throws Exception {
        loadAccountInfo();
    }

    /**
     * Exchanges the authorization code delivered by WeChatHelper for an access token. The chain is
     * tied to this view model's lifecycle through RxVMLifecycle, and each token is passed on to
     * onWeChatToken.
     */
    @SuppressLint("CheckResult")
    private void fetchWeChatAccessToken(String code) {
        WeChatApi.getInstance().fetchAccessToken(code)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::onWeChatToken)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--fetchWeChatAccessToken--"));
    }

    private void fetchWeChatUserInfo(String token, String openId) {
        WeChatApi.getInstance().fetchUserInfo(token, openId)
                .doOnNext(this::onWeChatUser)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--fetchWeChatUserInfo--"));
    }

    /**
     * A null object, as on a failed Graph request, binds nothing and shows nothing. The avatar is
     * read from picture.data.url. optString yields an empty string when name or id is absent.
     */
    private void onFacebookMeResponse(JSONObject object, GraphResponse response) {
        if (object != null) {
            JSONObject data = object.optJSONObject("picture")
                    .optJSONObject("data");
            String nickname = object.optString("name");
            String id = object.optString("id");
            String avator = data.optString("url");
            bindAccount(buildAuthParam(avator, nickname, "facebook", id));
        }
    }

    /**
     * Confirming the dialog runs tryUnbind for the given provider. The dialog is dismissed in
     * onUnbindSuccess once the server has confirmed the unbind.
     */
    private void showUnbindDialog(String provider) {
        getLoadingDialog().setOnConfirmListener(() -> tryUnbind(provider)).show();
    }

    // True when the given provider is the only third-party account still bound.
    private boolean isOnlyBoundAccount(String provider) {
        // Starts as true and only becomes false when another provider is bound. For example,
        // provider "wechat" with lineBound false and facebookBound true gives false. A provider
        // string outside the three cases keeps true.
        boolean result = true;
        switch (provider) {
            case "facebook":
                if (lineBound.get() || wechatBound.get()) {
                    result = false;
                }
                break;
            case "wechat":
                if (lineBound.get() || facebookBound.get()) {
                    result = false;
                }
                break;
            case "line":
                if (wechatBound.get() || facebookBound.get()) {
                    result = false;
                }
                break;
        }
        return result;
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. On
     * completion onUnbindSuccess shows a toast, closes the dialog and reloads the account info.
     */
    @SuppressLint("CheckResult")
    private void unbindAccount(String provider) {
        SettingApi.getInstance().unbindAccount2(buildUnbindParam(provider))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onUnbindSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--unbindAccount--"));
    }

    private UnbindParam buildUnbindParam(String provider) {
        return new UnbindParam()
                .setProvider(provider);
    }

    /**
     * Refuses when the account has no email and this provider is the last one bound. For example,
     * with the email empty and only LINE bound, provider "line" produces only a toast.
     */
    private void tryUnbind(String provider) throws Exception {
        if (Strings.isEmpty(email.get()) && isOnlyBoundAccount(provider)) {
            //不能解绑
            ToastHelper.showMessage(getStrings(R.string.str_unbind_third_tip));
        } else {
            unbindAccount(provider);
            // The Facebook SDK's current token is cleared as soon as the unbind request is
            // started, not when it succeeds.
            if (Strings.isEquals(provider, "facebook"))
                AccessToken.setCurrentAccessToken(null);
        }
    }

    /**
     * Null results are filtered out before applyAccountInfo runs on the main thread. The chain is
     * bound to the view model lifecycle.
     */
    @SuppressLint("CheckResult")
    private void loadAccountInfo() {
        SettingApi.getInstance().getAccountInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(accountInfoConsumer())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getAccountInfo--"));
    }

    private Consumer<AccountInfoEntity> accountInfoConsumer() {
        return this::applyAccountInfo;
    }

    @SuppressLint("CheckResult")
    private void subscribeAccountUpdates() {
        // The disposable is kept so onDestroy can dispose it explicitly, in addition to the
        // lifecycle binding.
        accountUpdateSubscription = RxBus.getDefault().receiveEvent(Boolean.class, "update_bind_account_info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onAccountUpdate)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subAccountUpdateBus--"));
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            // Made non-cancelable, and the same instance serves every provider.
            loadingDialog.setCancelable(false);
        }
        return loadingDialog;
    }

    private void onUnbindSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_unbind_success));
        getLoadingDialog().dismiss();
        loadAccountInfo();
    }

    private void onBindSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_bind_success));
        loadAccountInfo();
    }

    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_bind_account))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    public void onEmailClick() {
        // An empty email opens the bind-email screen, and an existing email opens the edit screen.
        if (Strings.isEmpty(email.get())) {
            getContext().startActivity(BindEmailActivity.newIntent(getContext()));
        } else {
            getContext().startActivity(EditEmailActivity.newIntent(getContext()));
        }
    }

    public void onFacebookClick() {
        // The three provider handlers share one rule: an unbound provider starts its login and
        // then a bind, and a bound one asks to confirm an unbind.
        if (!facebookBound.get()) {
            loginWithFacebook();
        } else {
            showUnbindDialog("facebook");
        }
    }

    public void onWeChatClick() {
        if (!wechatBound.get()) {
            loginWithWeChat();
        } else {
            showUnbindDialog("wechat");
        }
    }

    public void onLineClick() {
        if (!lineBound.get()) {
            loginWithLine();
        } else {
            showUnbindDialog("line");
        }
    }

    public void loginWithWeChat() {
        // onComplete is reported as a cancellation. onSuccess delivers the authorization code that
        // starts the token exchange.
        WeChatHelper.loginWithWeChat(getView().getActivity(), new LoadCallback() {
            @Override
            public void onError(RuntimeException e) {
                ToastHelper.showMessage(getStrings(R.string.str_login_failed));
            }

            @Override
            public void onComplete() {
                ToastHelper.showMessage(getStrings(R.string.str_login_cancel));
            }

            @Override
            public void onSuccess(String o) {
                onWeChatCode(o);
            }

            public void onWeChatCode(String s) {
                fetchWeChatAccessToken(s);
            }
        });
    }

    public void loginWithFacebook() {
        // The Facebook callback returns untyped objects. The error is cast to Throwable and the
        // success to LoginResult before being handled.
        FacebookHelper.login(getView().getActivity(), new ResultCallback() {
            @Override
            public void onCancel() {
                ToastHelper.showMessage(getStrings(R.string.str_login_cancel));
            }

            @Override
            public void onError(Object o) {
                onLoginFailed((Throwable) o);
            }

            @Override
            public void onSuccess(Object o) {
                onLoginSuccess((LoginResult) o);
            }

            public void onLoginSuccess(LoginResult loginResult) {
                onFacebookLoginResult(loginResult);
            }

            public void onLoginFailed(Throwable throwable) {
                ToastHelper.showMessage(getStrings(R.string.str_login_failed));
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_setting_bind_account;
    }

    public void loginWithLine() {
        LineLoginHelper.login(getView().getActivity(), new LineLoginListener() {
            @Override
            public void onCancel() {
                ToastHelper.showMessage(getStrings(R.string.str_login_cancel));
            }

            @Override
            public void onSuccess(LineLoginResult lineLoginResult) {
                // A missing profile binds nothing. A missing picture URL is sent as an empty
                // avatar string. The LINE user id becomes the unique id.
                if (lineLoginResult.getLineProfile() != null) {
                    String avator = lineLoginResult.getLineProfile().getPictureUrl() != null
                            ? lineLoginResult.getLineProfile().getPictureUrl().toString()
                            : "";
                    bindAccount(buildAuthParam(avator,
                            lineLoginResult.getLineProfile().getDisplayName(),
                            "line",
                            lineLoginResult.getLineProfile().getUserId()));
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The SDK's error message is logged, and the user sees only the generic failure
                // toast.
                Logger.e("onAuthFailed:errorMsg:" + errorMsg);
                ToastHelper.showMessage(getStrings(R.string.str_login_failed));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription, then resets the shared WeChat auth, Facebook login
        // callback and LINE login manager singletons used by the login flows on this page.
        RxBus.dispose(accountUpdateSubscription);
        WechatAuth.getInstance().release();
        LoginCallback.getInstance().clear();
        LoginManager2.getInstance().reset();
    }

    @Override
    public void onViewAttached(View view) {
        // Loads the account info first, then starts listening for update events, then binds the
        // header into the included header binding.
        loadAccountInfo();
        subscribeAccountUpdates();
        ViewModelHelper.bind(getView().getBinding().headerBinding, buildHeader());
    }
}
