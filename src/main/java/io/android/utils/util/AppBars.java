/*
 * Status bar helpers for activities. StatusColor paints the bar on Lollipop and later. The light
 * and dark style methods toggle SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on Marshmallow and later.
 * getStatusBarHeight reads the platform's status_bar_height dimension. On older versions each of
 * these calls returns without changing anything.
 */
package io.android.utils.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.android.utils.bean.Globals;

/**
 * Status bar colour and icon style.
 */
public final class AppBars {

    private AppBars() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Colours the status bar; a transparent colour also lays the content out under the bar.
     */
    public static void StatusColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect once the translucent flag is cleared and the window
        // draws system bar backgrounds, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Only an exact Color.TRANSPARENT (0) adds the layout flags; a partly transparent colour
        // keeps the content below the bar.
        if (color == Color.TRANSPARENT) {
            View decor = window.getDecorView();
            // ORs the layout flags into the current ones so other system UI settings survive; a
            // later call with an opaque colour leaves them set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Dark icons, for a light status bar.
     */
    public static void StatusBarLightStyle(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * Colours the bar first, then asks for dark icons; on Lollipop versions below Marshmallow only
     * the colour applies.
     */
    public static void StatusBarLightStyle(Activity activity, int color) {
        StatusColor(activity, color);
        setLightStatusBar(activity, true);
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void StatusBarDarkStyle(Activity activity) {
        setLightStatusBar(activity, false);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light status bar bit and keeps every other flag as it was.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
