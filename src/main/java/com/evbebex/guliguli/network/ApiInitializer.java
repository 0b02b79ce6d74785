/*
 * Configures the app's HTTP layer once at startup. init stores the application context on an
 * eagerly created singleton, builds an ApiStrategy from it, wraps that in an ApiConfig with
 * interceptors and timeouts, and hands the result to ApiManager. The strategy routes library
 * errors to four static handlers that log, toast, post a token-expired bus event or hide the
 * loading indicator. The order of steps in init matters, since createApiStrategy reads the stored
 * context.
 */
package com.evbebex.guliguli.network;

import com.evbebex.guliguli.AppContext;
import com.evbebex.guliguli.helper.UserSession;
import com.readystatesoftware.chuck.ChuckInterceptor;

import io.android.http.config.factory.ApiInterceptors;
import io.android.http.config.header.HeaderUserInfoInterceptor;
import io.android.http.core.ApiConfig;
import io.android.http.core.ApiManager;
import io.android.http.core.ApiStrategy;
import io.android.http.error.exception.ApiException;
import io.android.http.error.exception.AuthorizedFailureException;
import io.android.http.error.exception.NetWorkException;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.exception.BaseException;
import io.android.utils.util.log.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiInitializer {
    /**
     * Created on class load, so getInstance never returns null.
     */
    private static ApiInitializer instance = new ApiInitializer();
    public AppContext appContext;

    protected static ApiInitializer getInstance() {
        return instance;
    }

    /**
     * Sets a 30-second connect, read and write timeout on the OkHttp builder given to applyOKHttp.
     */
    private static OkHttpClient.Builder applyTimeouts(OkHttpClient.Builder builder) throws Exception {
        return builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    private static void handleApiException(ApiException exception) {
        Logger.e("token error:" + "code:" + exception.getCode() + "message:" + exception.getMessage());
        ToastHelper.showMessage("error：" + exception.getMessage());
    }

    private static void handleTokenExpired(AuthorizedFailureException exception) {
        // Sends an empty payload under the TOKEN_EXPIRED tag on the default RxBus; reacting to the
        // expiry is left to subscribers of that tag.
        RxBus.getDefault().send("", "TOKEN_EXPIRED");
    }

    private static void handleNetworkError(NetWorkException exception) {
        ToastHelper.showMessage(" error：" + exception.getMessage());
    }

    private static void handleBaseException(BaseException exception) {
        // Only hides the master loading indicator; no message is shown for generic exceptions.
        LoadingHelper.hideMaterLoading();
    }

    /**
     * 初始化网络库
     *
     * @param appContext
     */
    public static void init(AppContext appContext) {
        getInstance().setAppContext(appContext);
        getInstance().initApiManager();
    }

    private void initApiManager() {
        ApiManager.init(createApiConfig(createApiStrategy()));
    }

    public ApiInitializer setAppContext(AppContext appContext) {
        this.appContext = appContext;
        return this;

    }

    protected ApiConfig createApiConfig(ApiStrategy apiStrategy) {
        // Interceptors are handed to the builder in this order: Chuck inspection, HTTP client
        // errors, logging, default headers, the Authorization header, then ApiInterceptor.
        return new ApiConfig.Builder(apiStrategy)
                .addInterceptor(new ChuckInterceptor(apiStrategy.getContext()))
                .addInterceptor(ApiInterceptors.createHttpClientErrorInterceptor())
                .addInterceptor(ApiInterceptors.createHttpLoggingInterceptor(apiStrategy))
                .addInterceptor(ApiInterceptors.createDefaultHttpHeaderInterceptor(apiStrategy))
                .addInterceptor(createHeaderInterceptor())
                .addInterceptor(new ApiInterceptor())
                .applyOKHttp(ApiInitializer::applyTimeouts)
                .build();
    }

    public AppContext getAppContext() {
        return appContext;
    }

    protected ApiStrategy createApiStrategy() {
        // Each callback only adapts the library's exception to one of the static handlers above.
        return new ApiStrategy.Builder(getAppContext())
                .setBaseUrl("https://api.dev.example/")
                .setAppVersionName("1.1")
                .setDebug(false)
                .setAppChannel("production")
                .setApiExceptionCallBack(exception -> handleApiException((ApiException) exception))
                .setUnAuthorizedCallBack(exception -> handleTokenExpired(exception))
                .setExceptionCallBack(exception -> handleBaseException((BaseException) exception))
                .setNetworkErrorCallBack(exception -> handleNetworkError(exception))
                .build();
    }

    protected HeaderUserInfoInterceptor createHeaderInterceptor() {
        return new HeaderUserInfoInterceptor() {
            @Override
            protected Request.Builder initBuilder(Request.Builder builder) {
                // The token is read from UserSession each time initBuilder runs rather than
                // captured when the interceptor is created, so a token obtained after init is
                // still used.
                builder.addHeader("Authorization", "Bearer " + UserSession.getInstance().getApiTokenField().get());

                return builder;
            }
        };
    }

}
