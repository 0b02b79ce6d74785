/*
 * Gives static access to strings, colours, drawables and dimensions through the context saved by
 * init. Each getter reads appContext directly, so calling one before init throws a
 * NullPointerException.
 */
package io.android.utils.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * Resources of the application, for code that has no Context at hand.
 * <p>
 * Call {@link #init(Context)} when the application is created.
 * </p>
 */
public final class ResHelper {

    private static Context appContext;

    private ResHelper() {
        throw new AssertionError();
    }

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so the static field does
        // not keep an activity alive.
        appContext = context.getApplicationContext();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static String getString(@StringRes int resId) {
        return appContext.getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        // ContextCompat picks the right call for the running API level.
        return ContextCompat.getColor(appContext, resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(appContext, resId);
    }

    public static int getDimensionPixelOffsets(@DimenRes int resId) {
        // The offset truncates the pixel size toward zero; for example, 10.7px gives 10.
        return appContext.getResources().getDimensionPixelOffset(resId);
    }
}
