/**
 * Stand-in for the payment SDK's PrefUtils: holds the PayRequest of the payment in progress (in
 * memory; setPayRequest stores it) and darkens the theme colour for pressed states.
 */
package com.brivetor.android.sdk.util;

import android.graphics.Color;

import com.brivetor.android.sdk.model.PayRequest;

public final class PrefUtils {

    private static PayRequest payRequest;

    private PrefUtils() {
    }

    public static PayRequest getPayRequest() {
        return payRequest;
    }

    public static void setPayRequest(PayRequest request) {
        payRequest = request;
    }

    /**
     * Each colour channel at 80%, alpha kept.
     */
    public static int darkenColor(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
                Color.blue(color) * 4 / 5);
    }
}
