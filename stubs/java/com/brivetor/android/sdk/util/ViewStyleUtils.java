/**
 * Stand-in for the payment SDK's ViewStyleUtils: tints a form view (a check box's box, any other
 * view's background) and a text field's cursor (API 29+ only) with the theme colour.
 */
package com.brivetor.android.sdk.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class ViewStyleUtils {

    private ViewStyleUtils() {
    }

    public static void applyTint(View view, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        if (view instanceof CompoundButton) {
            CompoundButtonCompat.setButtonTintList((CompoundButton) view, tint);
        } else {
            ViewCompat.setBackgroundTintList(view, tint);
        }
    }

    public static void applyCursorTint(TextView view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = view.getTextCursorDrawable();
            if (cursor != null) {
                cursor = cursor.mutate();
                cursor.setTint(color);
                view.setTextCursorDrawable(cursor);
            }
        }
    }
}
