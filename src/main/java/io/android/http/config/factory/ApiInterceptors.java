package io.android.http.config.factory;

import com.google.gson.JsonParseException;

import io.android.http.base.BaseInterceptor;
import io.android.http.bean.HttpConstants;
import io.android.http.bean.HttpResponseCode;
import io.android.http.core.ApiStrategy;
import io.android.http.entity.response.HttpResponse;
import io.android.utils.util.json.Gsons;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The interceptors every API client uses.
 */
public final class ApiInterceptors {

    private ApiInterceptors() {
        throw new AssertionError();
    }

    /**
     * A client error (4xx) that carries the API envelope is passed on as a normal answer, so the
     * response handlers report the envelope's code and message; other answers pass unchanged.
     */
    public static Interceptor createHttpClientErrorInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            if (response.code() < 400 || response.code() >= 500 || !isEnvelope(response)) {
                return response;
            }
            return response.newBuilder().code(HttpResponseCode.RESPONSE_CODE_SUCCESS).build();
        };
    }

    /**
     * Logs whole requests and answers when the strategy is in debug mode, nothing otherwise.
     */
    public static Interceptor createHttpLoggingInterceptor(ApiStrategy apiStrategy) {
        return new HttpLoggingInterceptor().setLevel(apiStrategy.isDebug()
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * Adds the app's version, channel, platform and user agent to every request.
     */
    public static Interceptor createDefaultHttpHeaderInterceptor(ApiStrategy apiStrategy) {
        return new BaseInterceptor() {
            @Override
            protected Request.Builder initBuilder(Request.Builder builder) {
                return builder
                        .header(HttpConstants.HEADER_PARAMS_VERSION, apiStrategy.getAppVersionName())
                        .header(HttpConstants.HEADER_PARAMS_CHANNEL, apiStrategy.getAppChannel())
                        .header(HttpConstants.HEADER_PARAMS_FROM, HttpConstants.HEADER_DEFAULT_VALUE_FROM)
                        .header(HttpConstants.HEADER_PARAMS_USER_AGENT,
                                HttpConstants.HEADER_DEFAULT_VALUE_FROM + "/" + apiStrategy.getAppVersionName());
            }
        };
    }

    private static boolean isEnvelope(Response response) throws IOException {
        try {
            HttpResponse<?> envelope = Gsons.fromJson(response.peekBody(Long.MAX_VALUE).string(), HttpResponse.class);
            return envelope != null && envelope.getStatus() != null;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
