/*
 * Null-tolerant checks on collections, in which a null collection counts as empty.
 */
package io.android.utils.util;

import io.android.utils.bean.Globals;

import java.util.Collection;

public final class Collections {

    private Collections() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isContains(Collection<?> collection, Object o) {
        // The emptiness check short-circuits before contains, so a null collection returns false
        // instead of throwing.
        return !isEmpty(collection) && collection.contains(o);
    }
}
