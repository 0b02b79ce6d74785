/*
 * Converts density-independent pixels to screen pixels for the given context.
 */
package io.android.utils.util;

import android.content.Context;

import io.android.utils.bean.Globals;

public final class Dimensions {

    private Dimensions() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
