/*
 * Reads the screen width in pixels from the display metrics of the context's resources. The
 * constructor throws, so only the static method is used.
 */
package io.android.utils.util;

import android.content.Context;

import io.android.utils.bean.Globals;

public final class Screens {

    private Screens() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
