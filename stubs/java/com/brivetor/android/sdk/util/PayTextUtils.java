/**
 * Stand-in for the payment SDK's PayTextUtils: the names and tips of payment methods. The stand-in
 * has no table of methods: a method's name is its id, and no method has tips.
 */
package com.brivetor.android.sdk.util;

import android.content.Context;

import com.brivetor.android.sdk.model.PayTips;

public final class PayTextUtils {

    private PayTextUtils() {
    }

    public static String getPmName(Context context, String pmId) {
        return pmId;
    }

    public static PayTips getPayTips(Context context, String pmId) {
        return null;
    }
}
