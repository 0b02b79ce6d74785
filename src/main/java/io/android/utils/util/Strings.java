package io.android.utils.util;

import io.android.utils.bean.Globals;

public final class Strings {

    private Strings() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Null-safe: two nulls are equal, null and a string are not.
     */
    public static boolean isEquals(String one, String another) {
        return one == null ? another == null : one.equals(another);
    }

    public static boolean isEqualsIgnoreCase(String one, String another) {
        return one == null ? another == null : one.equalsIgnoreCase(another);
    }
}
