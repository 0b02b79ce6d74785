/*
 * Collects a strategy, interceptors and an optional OkHttp builder function through Builder, then
 * build() turns them into a config that no later call can change. ApiManager reads the
 * interceptors in list order and calls the function last, so it can override anything set before
 * it.
 */
package io.android.http.core;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * What ApiManager builds its clients from: the strategy, the interceptors in the order added, and a
 * last change to the OkHttp builder (timeouts, ...).
 */
public class ApiConfig {

    private final ApiStrategy apiStrategy;
    private final List<Interceptor> interceptors;
    private final Function<OkHttpClient.Builder, OkHttpClient.Builder> okHttpApplier;

    private ApiConfig(Builder builder) {
        apiStrategy = builder.apiStrategy;
        // The copy means interceptors added to the Builder after build() do not reach this config,
        // and the unmodifiable wrapper rejects changes made through the getter.
        interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        okHttpApplier = builder.okHttpApplier;
    }

    public ApiStrategy getApiStrategy() {
        return apiStrategy;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Null when none was given.
     */
    public Function<OkHttpClient.Builder, OkHttpClient.Builder> getOkHttpApplier() {
        return okHttpApplier;
    }

    public static class Builder {
        private final ApiStrategy apiStrategy;
        private final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Stays null until applyOKHttp is called; a second call replaces the first function rather
         * than chaining the two.
         */
        private Function<OkHttpClient.Builder, OkHttpClient.Builder> okHttpApplier;

        public Builder(ApiStrategy apiStrategy) {
            this.apiStrategy = apiStrategy;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder applyOKHttp(Function<OkHttpClient.Builder, OkHttpClient.Builder> applier) {
            this.okHttpApplier = applier;
            return this;
        }

        /**
         * Can be called more than once; each call takes its own snapshot of the interceptors added
         * so far.
         */
        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
