package com.evbebex.guliguli.network;

import com.evbebex.guliguli.helper.ServerTime;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Seeds the app's clock (ServerTime) from the Date header of each answer, so countdowns, flash
 * sales and the daily sign-in follow the server's time rather than the device's.
 */
public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Date date = response.headers().getDate("Date");
        if (date != null) {
            ServerTime.startClock(date.getTime() / 1000L);
        }
        return response;
    }
}
