package io.android.http.core;

import io.android.http.config.factory.ApiConfigs;
import io.reactivex.exceptions.Exceptions;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Creates the Retrofit services. {@link #init(ApiConfig)} runs once when the application starts.
 * <p>
 * The system property {@value #SERVER_PROPERTY}, when set (e.g. {@code http://localhost:8123/}),
 * replaces the scheme, host and port of every base URL, so all API hosts point at that one server.
 * </p>
 */
public final class ApiManager {

    public static final String SERVER_PROPERTY = "guliguli.server";

    private static ApiConfig apiConfig;
    private static OkHttpClient httpClient;
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    private ApiManager() {
        throw new AssertionError();
    }

    public static synchronized void init(ApiConfig config) {
        apiConfig = config;
        httpClient = null;
        RETROFITS.clear();
    }

    /**
     * Null before init.
     */
    public static ApiStrategy getApiStrategy() {
        return apiConfig == null ? null : apiConfig.getApiStrategy();
    }

    /**
     * A service on baseUrl, or on the strategy's base URL when baseUrl is null.
     */
    public static <M> M create(Class<M> cls, String baseUrl) {
        return getRetrofit(baseUrl).create(cls);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        ApiStrategy strategy = apiConfig.getApiStrategy();
        String url = baseUrl == null ? strategy.getBaseUrl() : baseUrl;
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            HttpUrl host = HttpUrl.get(server);
            url = HttpUrl.get(url).newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
        }
        Retrofit retrofit = RETROFITS.get(url);
        if (retrofit == null) {
            retrofit = ApiConfigs.createRetrofitBuilder(strategy).baseUrl(url).client(getHttpClient()).build();
            RETROFITS.put(url, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = ApiConfigs.createHttpClientBuilder();
            for (Interceptor interceptor : apiConfig.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            if (apiConfig.getOkHttpApplier() != null) {
                try {
                    builder = apiConfig.getOkHttpApplier().apply(builder);
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }
            httpClient = builder.build();
        }
        return httpClient;
    }
}
