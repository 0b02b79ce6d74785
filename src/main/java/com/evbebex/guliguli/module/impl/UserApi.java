/*
 * Exposes account requests as RxJava Observables that emit the unwrapped payload. These cover
 * login, registration, verification codes, frozen-account check, profile read and edit, password
 * reset, third-party login and its completion, account binding, and email check. UserInternal
 * implements UserModule by forwarding each call to BaseInternal's getModule, and its static field
 * holds the shared UserApi. Each public method takes the UserInternal from getApiModule, calls the
 * matching module method, and composes ApiCommonResponseHandler to turn an Observable of
 * HttpResponse into one of the payload.
 */
package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.UserFrozenEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.BindAccountParam;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.EditProfileParam;
import com.evbebex.guliguli.entity.param.LoginParam;
import com.evbebex.guliguli.entity.param.PerfectAuthParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.module.UserModule;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.reactivex.Observable;

import javax.annotation.Nonnull;

public class UserApi extends BaseApiImpl {

    /**
     * The annotation promises callers a non-null result. The value comes from UserInternal's
     * static field, which the JVM sets once during that class's initialization, before this read
     * completes.
     */
    @Nonnull
    public static UserApi getInstance() {
        return UserInternal.instance;
    }

    protected UserInternal createInternal() {
        return new UserInternal();
    }

    /**
     * getApiModule is expected to return this object. All public methods cast it to UserInternal,
     * so createInternal overrides must keep returning that type.
     */
    @Override
    protected Object createApiModule() {
        return createInternal();
    }


    /**
     * 登录
     */
    public Observable<UserEntity> login2(LoginParam param) {
        // ApiCommonResponseHandler takes the UserEntity out of the HttpResponse, so subscribers
        // receive the logged-in user directly.
        return ((UserInternal) getApiModule())
                .login(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 注册
     */
    public Observable<UserEntity> register2(RegisterParam param) {
        return ((UserInternal) getApiModule())
                .register(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 获取验证码
     */
    public Observable<Object> getCode2(CodeParam param) {
        // The code request yields an untyped Object payload, so callers rely on success or error
        // rather than on the emitted value.
        return ((UserInternal) getApiModule())
                .getCode(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 检查该用户是否被锁定
     */
    public Observable<UserFrozenEntity> isUserFrozen2(String account) {
        // The account string is passed to the module unchanged, and the unwrapped UserFrozenEntity
        // carries the result of the check.
        return ((UserInternal) getApiModule())
                .isUserFrozen(account)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 获取个人信息
     */
    public Observable<ProfileEntity> getMyProfile2() {
        return ((UserInternal) getApiModule())
                .getMyProfile()
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 编辑个人信息
     */
    public Observable<UserEntity> editMyProfile2(EditProfileParam param) {
        return ((UserInternal) getApiModule())
                .editMyProfile(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 重置密码
     */
    public Observable<Object> resetPassword2(RegisterParam param) {
        // Uses RegisterParam, the same type as register2 and SettingApi's editPassword2, so all
        // three share one request shape.
        return ((UserInternal) getApiModule())
                .resetPassword(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 第三方登录
     */
    public Observable<UserEntity> authLogin2(AuthParam param) {
        return ((UserInternal) getApiModule())
                .authLogin(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 完善第三方登录信息
     */
    public Observable<UserEntity> perfectAuthInfo2(PerfectAuthParam param) {
        // Both this and authLogin2 emit a UserEntity after unwrapping, so the same downstream
        // handling can follow either step.
        return ((UserInternal) getApiModule())
                .perfectAuthInfo(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 绑定账号
     */
    public Observable<UserEntity> bindAccount3(BindAccountParam param) {
        // This differs from SettingApi's bindAccount2, which takes AuthParam and emits Object.
        // Here a BindAccountParam is sent and the unwrapped UserEntity is emitted.
        return ((UserInternal) getApiModule())
                .bindAccount(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 判断当前邮箱是否能绑定
     */
    public Observable<Object> checkEmail2(CheckEmailParam param) {
        return ((UserInternal) getApiModule())
                .checkEmail(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Holds the shared UserApi in a static field and forwards every UserModule method to
     * getModule() with its arguments unchanged. It returns the raw HttpResponse stream and leaves
     * unwrapping to UserApi.
     */
    static class UserInternal extends BaseInternal<UserModule> implements UserModule {
        static UserApi instance = new UserApi();

        /**
         * Tells BaseInternal which interface getModule must implement; it has to stay in step with
         * the UserModule type argument.
         */
        @Override
        protected Class<UserModule> getModuleClass() {
            return UserModule.class;
        }

        @Override
        public Observable<HttpResponse<UserEntity>> login(LoginParam param) {
            return getModule().login(param);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> register(RegisterParam param) {
            return getModule().register(param);
        }

        @Override
        public Observable<HttpResponse<Object>> getCode(CodeParam param) {
            return getModule().getCode(param);
        }

        @Override
        public Observable<HttpResponse<UserFrozenEntity>> isUserFrozen(String account) {
            return getModule().isUserFrozen(account);
        }

        @Override
        public Observable<HttpResponse<ProfileEntity>> getMyProfile() {
            return getModule().getMyProfile();
        }

        @Override
        public Observable<HttpResponse<UserEntity>> editMyProfile(EditProfileParam param) {
            return getModule().editMyProfile(param);
        }

        @Override
        public Observable<HttpResponse<Object>> resetPassword(RegisterParam param) {
            return getModule().resetPassword(param);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> authLogin(AuthParam params) {
            return getModule().authLogin(params);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> perfectAuthInfo(PerfectAuthParam params) {
            return getModule().perfectAuthInfo(params);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> bindAccount(BindAccountParam params) {
            return getModule().bindAccount(params);
        }

        @Override
        public Observable<HttpResponse<Object>> checkEmail(CheckEmailParam params) {
            return getModule().checkEmail(params);
        }
    }
}
