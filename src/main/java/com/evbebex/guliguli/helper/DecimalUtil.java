/*
 * Does exact decimal arithmetic on numeric strings with BigDecimal and returns plain strings with
 * trailing zeros removed.
 */
package com.evbebex.guliguli.helper;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtil {

    /**
     * Null or empty counts as zero, and so does "0.00". A non-numeric string makes parseDouble
     * throw NumberFormatException.
     */
    public static boolean isZero(String decimal) {
        if (TextUtils.isEmpty(decimal)) {
            return true;
        }
        return Double.parseDouble(decimal) == 0;
    }

    /**
     * toPlainString keeps the stripped result out of exponent form. For example, "60"+"40" strips
     * to 1E+2 but prints as "100", and "1.50"+"2.50" gives "4".
     */
    public static String add2(String decimal, String other) {
        return new BigDecimal(decimal)
                .add(new BigDecimal(other))
                .stripTrailingZeros()
                .toPlainString();
    }

    public static String subtract2(String decimal, String other) {
        return new BigDecimal(decimal)
                .subtract(new BigDecimal(other))
                .stripTrailingZeros()
                .toPlainString();
    }

    public static String multiply2(String decimal, String other) {
        return new BigDecimal(decimal)
                .multiply(new BigDecimal(other))
                .stripTrailingZeros()
                .toPlainString();
    }
}
