/**
 * Stand-in for the payment SDK's BaseFormDialog: the base of the payment form dialogs. It keeps the
 * activity that runs the payment, the theme colour (a fixed blue), the SDK's texts (English only),
 * the remember-me flag (in the activity's preferences) and the layout direction. No form values
 * are saved, so getSavedValue finds none.
 */
package com.brivetor.android.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class BaseFormDialog extends DialogFragment {

    static final String SAVE_NEEDED = "saveNeeded";
    private static final String PREFS = "brivetor_form";
    private static final int THEME_COLOR = 0xFF3F51B5;

    /** The BrivetorActivity that runs the payment. */
    protected static WeakReference<Activity> activityRef;

    public int getThemeColor() {
        return THEME_COLOR;
    }

    /**
     * Tint of the remember-me box: the theme colour.
     */
    protected int c() {
        return getThemeColor();
    }

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public String getLocalizedText(String name) {
        switch (name) {
            case "BUTTON_CONTINUE":
                return "Continue";
            case "REMEMBER_ME":
                return "Remember me";
            case "EMAIL":
                return "E-mail";
            case "EMAIL_ERROR_MSG":
                return "Invalid e-mail address";
            default:
                return "";
        }
    }

    public boolean getSavedFlag(String name) {
        return prefs().getBoolean(name, false);
    }

    void saveFlag(String name, boolean value) {
        prefs().edit().putBoolean(name, value).apply();
    }

    public String getSavedValue(String key) {
        return null;
    }

    public boolean isRtlLocale() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean isRtlSupported() {
        return (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0;
    }

    private SharedPreferences prefs() {
        return getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
