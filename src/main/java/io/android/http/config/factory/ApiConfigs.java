package io.android.http.config.factory;

import io.android.http.core.ApiStrategy;
import io.android.utils.util.json.Gsons;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Convenience class to create OkHttpClient.Builder and Retrofit.Builder.
 * All methods are static methods.
 *
 * @see #createRetrofitBuilder(ApiStrategy)
 * @see #createHttpClientBuilder()
 */
public final class ApiConfigs {
    /**
     * Public and non-final, so any caller can reassign it.
     */
    public static String TAG = "ApiConfigs";

    private ApiConfigs() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    /**
     * Create OkHttpClient builder, convenience method.
     *
     * @return Builder
     */
    public static OkHttpClient.Builder createHttpClientBuilder() {
        // Each call returns a new builder with OkHttp defaults only.
        return new OkHttpClient.Builder();
    }

    /**
     * Create Retrofit builder with the base url of the strategy, a Gson converter
     * and an RxJava2 call adapter, convenience method.
     *
     * @param apiStrategy ApiStrategy
     * @return Builder
     * @see ApiStrategy
     */
    public static Retrofit.Builder createRetrofitBuilder(ApiStrategy apiStrategy) {
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(apiStrategy.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create(Gsons.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory
                        .createWithScheduler(Schedulers.io()));
        return builder;
    }
}
