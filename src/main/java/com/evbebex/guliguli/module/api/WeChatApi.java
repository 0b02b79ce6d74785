package com.evbebex.guliguli.module.api;

import com.evbebex.guliguli.bean.ApiConstants;
import com.evbebex.guliguli.entity.WeChatTokenEntity;
import com.evbebex.guliguli.entity.WeChatUserEntity;
import com.evbebex.guliguli.module.impl.IWeChatInfo;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.reactivex.Observable;

import retrofit2.Response;

/**
 * WeChat's own sign-in calls. They answer without the API envelope, so the body is taken as it
 * comes; an answer without one ends the stream with an error.
 */
public class WeChatApi extends BaseApiImpl {

    /**
     * The app's id and secret on the WeChat open platform; none are kept in these sources.
     */
    private static final String APP_ID = "";
    private static final String APP_SECRET = "";

    public static WeChatApi getInstance() {
        return WeChatInternal.instance;
    }

    /**
     * Exchanges the code of a WeChat sign-in for an access token and openid.
     */
    public Observable<WeChatTokenEntity> fetchAccessToken(String code) {
        return ((WeChatInternal) getApiModule()).getAccessToken(APP_ID, APP_SECRET, code, "authorization_code")
                .map(Response::body);
    }

    public Observable<WeChatUserEntity> fetchUserInfo(String accessToken, String openId) {
        return ((WeChatInternal) getApiModule()).getUserInfo(accessToken, openId).map(Response::body);
    }

    protected WeChatInternal createModule() {
        return new WeChatInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    static class WeChatInternal extends BaseInternal<IWeChatInfo> implements IWeChatInfo {
        static WeChatApi instance = new WeChatApi();

        @Override
        protected String getBaseUrl() {
            return ApiConstants.WECHAT_BASE_URL;
        }

        @Override
        protected Class<IWeChatInfo> getModuleClass() {
            return IWeChatInfo.class;
        }

        @Override
        public Observable<Response<WeChatUserEntity>> getUserInfo(String accessToken, String openId) {
            return getModule().getUserInfo(accessToken, openId);
        }

        @Override
        public Observable<Response<WeChatTokenEntity>> getAccessToken(String appId, String secret, String code, String grantType) {
            return getModule().getAccessToken(appId, secret, code, grantType);
        }
    }
}
