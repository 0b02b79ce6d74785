/*
 * An OkHttp interceptor whose intercept goes through initResponse. The current request is copied
 * into a builder, the subclass edits it in initBuilder, and the rebuilt request proceeds down the
 * chain.
 */
package io.android.http.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseInterceptor implements Interceptor {

    /**
     * Initialize interceptor
     *
     * @return  when null, use origin chain.request()
     */
    protected abstract Request.Builder initBuilder(Request.Builder builder);

    public Request.Builder newBuilder(Chain chain) {
        return chain.request().newBuilder();
    }

    public Response initResponse(Chain chain) throws IOException {
        Request.Builder builder = newBuilder(chain);
        builder = initBuilder(builder);
        // If the subclass returns a null builder, the original request is sent unchanged.
        Request request = builder == null ? chain.request() : builder.build();
        return chain.proceed(request);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return initResponse(chain);
    }
}
