/*
 * Exposes personal-settings requests as RxJava Observables that emit the unwrapped payload. These
 * cover settings and account info, group, collect and message lists, account binding and
 * unbinding, email and password changes, and feedback. SettingInternal implements SettingModule by
 * forwarding each call to BaseInternal's getModule, and its static field holds the shared
 * SettingApi. Each public method takes the SettingInternal from getApiModule and calls the
 * matching module method. It then composes ApiPagePhpResponseHandler for paged lists or
 * ApiCommonResponseHandler for single values, turning an Observable of HttpResponse into one of
 * the payload.
 */
package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.entity.AccountInfoEntity;
import com.evbebex.guliguli.entity.CollectEntity;
import com.evbebex.guliguli.entity.GroupEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.MessageEntity;
import com.evbebex.guliguli.entity.SettingEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.EditEmailParam;
import com.evbebex.guliguli.entity.param.FeedbackParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.entity.param.UnbindParam;
import com.evbebex.guliguli.module.SettingModule;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.android.http.handler.ApiPagePhpResponseHandler;
import io.reactivex.Observable;

public class SettingApi extends BaseApiImpl {

    /**
     * Returns the SettingApi held in SettingInternal. The JVM builds it once, when SettingInternal
     * is first initialized, not when SettingApi loads.
     */
    public static SettingApi getInstance() {
        return SettingInternal.instance;
    }

    /**
     * Provides the object that getApiModule returns. Every public method casts that object to
     * SettingInternal, so createInternal overrides must keep returning that type.
     */
    @Override
    protected Object createApiModule() {
        return createInternal();
    }

    protected SettingInternal createInternal() {
        return new SettingInternal();
    }

    /**
     * 获取个人设置信息
     */
    public Observable<SettingEntity> getSettingInfo2() {
        // ApiCommonResponseHandler strips the HttpResponse envelope, leaving the SettingEntity as
        // the emitted value.
        return ((SettingInternal) getApiModule())
                .getSettingInfo()
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 获取更多拼团列表
     */
    public Observable<PagePhpDTO<GroupRoomEntity>> getMoreGroupList2(int page, int type) {
        // page and type reach the module in that order. The page handler then emits the PagePhpDTO
        // of GroupRoomEntity instead of the enclosing HttpResponse.
        return ((SettingInternal) getApiModule())
                .getMoreGroupList(page, type)
                .compose(new ApiPagePhpResponseHandler<>());
    }

    /**
     * 获取拼团列表
     */
    public Observable<PagePhpDTO<GroupEntity>> getGroupList2(String type, int status) {
        // Takes a String type and an int status, unlike getMoreGroupList2, which takes an int page
        // and int type. Swapping values between the two calls will not compile, but mixing up
        // meanings within a call can.
        return ((SettingInternal) getApiModule())
                .getGroupList(type, status)
                .compose(new ApiPagePhpResponseHandler<>());
    }

    /**
     * 获取收藏列表
     */
    public Observable<PagePhpDTO<CollectEntity>> getCollectLists2(int type) {
        // Only type is passed here, and no page number is supplied by this method. The page
        // handler still returns a PagePhpDTO of CollectEntity.
        return ((SettingInternal) getApiModule())
                .getCollectLists(type)
                .compose(new ApiPagePhpResponseHandler<>());
    }

    /**
     * 获取消息列表
     */
    public Observable<PagePhpDTO<MessageEntity>> getMessageLists2(int type) {
        // Like getCollectLists2, this sends only type and emits the PagePhpDTO of MessageEntity
        // after unwrapping.
        return ((SettingInternal) getApiModule())
                .getMessageLists(type)
                .compose(new ApiPagePhpResponseHandler<>());
    }

    /**
     * 绑定账户
     */
    public Observable<Object> bindAccount2(AuthParam param) {
        // The payload is typed Object, so subscribers normally act on completion or on an error
        // rather than on the value.
        return ((SettingInternal) getApiModule())
                .bindAccount(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 解绑账户
     */
    public Observable<Object> unbindAccount2(UnbindParam param) {
        return ((SettingInternal) getApiModule())
                .unbindAccount(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 获取账户信息
     */
    public Observable<AccountInfoEntity> getAccountInfo2() {
        return ((SettingInternal) getApiModule())
                .getAccountInfo()
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 修改邮箱
     */
    public Observable<Object> editEmail2(EditEmailParam param) {
        return ((SettingInternal) getApiModule())
                .editEmail(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 意见反馈
     */
    public Observable<Object> feedback2(FeedbackParam param) {
        return ((SettingInternal) getApiModule())
                .feedback(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 修改密码
     */
    public Observable<Object> editPassword2(RegisterParam param) {
        // Takes RegisterParam, the same parameter type used for registering and resetting a
        // password in UserApi, so any change to that class affects all three requests.
        return ((SettingInternal) getApiModule())
                .editPassword(param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Holds the shared SettingApi in a static field and forwards each SettingModule method to
     * getModule() with arguments unchanged. It returns the raw HttpResponse stream; unwrapping is
     * left to SettingApi.
     */
    static class SettingInternal extends BaseInternal<SettingModule> implements SettingModule {
        static SettingApi instance = new SettingApi();

        /**
         * Returns the inherited value unchanged, so SettingModule requests go to the same base URL
         * that BaseInternal provides.
         */
        @Override
        protected String getBaseUrl() {
            return super.getBaseUrl();
        }

        @Override
        protected Class<SettingModule> getModuleClass() {
            // getModuleClass tells BaseInternal which interface getModule must implement; it has
            // to match the type argument SettingModule.
            return SettingModule.class;
        }

        @Override
        public Observable<HttpResponse<SettingEntity>> getSettingInfo() {
            return getModule().getSettingInfo();
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<GroupRoomEntity>>> getMoreGroupList(int page, int type) {
            return getModule().getMoreGroupList(page, type);
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<GroupEntity>>> getGroupList(String type, int status) {
            return getModule().getGroupList(type, status);
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<CollectEntity>>> getCollectLists(int type) {
            return getModule().getCollectLists(type);
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<MessageEntity>>> getMessageLists(int type) {
            return getModule().getMessageLists(type);
        }

        @Override
        public Observable<HttpResponse<Object>> bindAccount(AuthParam param) {
            return getModule().bindAccount(param);
        }

        @Override
        public Observable<HttpResponse<Object>> unbindAccount(UnbindParam param) {
            return getModule().unbindAccount(param);
        }

        @Override
        public Observable<HttpResponse<AccountInfoEntity>> getAccountInfo() {
            return getModule().getAccountInfo();
        }

        @Override
        public Observable<HttpResponse<Object>> editEmail(EditEmailParam param) {
            return getModule().editEmail(param);
        }

        @Override
        public Observable<HttpResponse<Object>> feedback(FeedbackParam param) {
            return getModule().feedback(param);
        }

        @Override
        public Observable<HttpResponse<Object>> editPassword(RegisterParam param) {
            return getModule().editPassword(param);
        }
    }

}
