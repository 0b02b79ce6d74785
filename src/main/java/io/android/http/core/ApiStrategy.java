/*
 * Carries the fixed inputs of the HTTP layer and is built once through its Builder. The base URL
 * is the default host for ApiManager, the version name and channel feed the default request
 * headers, and debug switches body logging on. The four callbacks are read by
 * ApiCommonResponseHandler when a stream fails, which checks the exception types from most to
 * least specific.
 */
package io.android.http.core;

import android.content.Context;

import io.android.http.error.exception.AuthorizedFailureException;
import io.android.http.error.exception.NetWorkException;
import io.android.utils.callback.common.Action1;
import io.android.utils.exception.BaseException;

/**
 * Where and as whom the app talks to the API, and who hears of its failures. The response handlers
 * pass each failure to one callback on the main thread: a refused token to the unauthorized
 * callback, another error the API reported (an ApiException) to the API exception callback, a
 * network failure to the network error callback, and anything else (a BaseException) to the
 * exception callback.
 */
public class ApiStrategy {

    private final Context context;
    /**
     * ApiManager uses it whenever a service is created with a null base URL, so it must be a full
     * URL that Retrofit accepts as a base.
     */
    private final String baseUrl;
    private final String appVersionName;
    private final String appChannel;
    /**
     * True makes ApiInterceptors log complete request and response bodies; the Builder leaves it
     * false unless setDebug is called.
     */
    private final boolean debug;
    /**
     * Declared as BaseException but fed only ApiException instances; an AuthorizedFailureException
     * never arrives here, because the handler tests for it first and sends it to the unauthorized
     * callback instead.
     */
    private final Action1<BaseException> apiExceptionCallBack;
    private final Action1<AuthorizedFailureException> unAuthorizedCallBack;
    private final Action1<NetWorkException> networkErrorCallBack;
    /**
     * Receives whatever is neither an ApiException nor a NetWorkException; any of the four
     * callbacks may stay null, and the handler then skips that failure silently.
     */
    private final Action1<Throwable> exceptionCallBack;

    /**
     * Every field is read from the Builder once, so setter calls made on the Builder after build()
     * leave this strategy unchanged.
     */
    private ApiStrategy(Builder builder) {
        context = builder.context;
        baseUrl = builder.baseUrl;
        appVersionName = builder.appVersionName;
        appChannel = builder.appChannel;
        debug = builder.debug;
        apiExceptionCallBack = builder.apiExceptionCallBack;
        unAuthorizedCallBack = builder.unAuthorizedCallBack;
        networkErrorCallBack = builder.networkErrorCallBack;
        exceptionCallBack = builder.exceptionCallBack;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public boolean isDebug() {
        return debug;
    }

    public Action1<BaseException> getApiExceptionCallBack() {
        return apiExceptionCallBack;
    }

    public Action1<AuthorizedFailureException> getUnAuthorizedCallBack() {
        return unAuthorizedCallBack;
    }

    public Action1<NetWorkException> getNetworkErrorCallBack() {
        return networkErrorCallBack;
    }

    public Action1<Throwable> getExceptionCallBack() {
        return exceptionCallBack;
    }

    /**
     * Only the context is needed up front; the other fields stay null or false until their setters
     * run, and each setter overwrites any earlier value.
     */
    public static class Builder {
        private final Context context;
        private String baseUrl;
        private String appVersionName;
        private String appChannel;
        private boolean debug;
        private Action1<BaseException> apiExceptionCallBack;
        private Action1<AuthorizedFailureException> unAuthorizedCallBack;
        private Action1<NetWorkException> networkErrorCallBack;
        private Action1<Throwable> exceptionCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setApiExceptionCallBack(Action1<BaseException> callBack) {
            this.apiExceptionCallBack = callBack;
            return this;
        }

        public Builder setUnAuthorizedCallBack(Action1<AuthorizedFailureException> callBack) {
            this.unAuthorizedCallBack = callBack;
            return this;
        }

        public Builder setNetworkErrorCallBack(Action1<NetWorkException> callBack) {
            this.networkErrorCallBack = callBack;
            return this;
        }

        public Builder setExceptionCallBack(Action1<Throwable> callBack) {
            this.exceptionCallBack = callBack;
            return this;
        }

        /**
         * Each call returns a new, independent strategy; the one ApiManager uses is whichever its
         * ApiConfig carries.
         */
        public ApiStrategy build() {
            return new ApiStrategy(this);
        }
    }
}
