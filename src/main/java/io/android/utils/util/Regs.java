/*
 * Validates form input, namely email addresses and domestic phone numbers, each against a
 * precompiled regex. Null input never matches.
 */
package io.android.utils.util;

import io.android.utils.bean.Globals;

import java.util.regex.Pattern;

/**
 * Input rules of the forms.
 */
public final class Regs {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Domestic number: 10 or 11 digits starting with 0, optionally split by single hyphens
     * (0312345678, 03-1234-5678, 090-1234-5678).
     */
    private static final Pattern PHONE =
            Pattern.compile("^(?=(?:-?\\d){10,11}$)0\\d{1,4}-?\\d{1,4}-?\\d{4}$");

    private Regs() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
