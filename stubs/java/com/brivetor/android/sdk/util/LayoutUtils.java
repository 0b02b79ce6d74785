/**
 * Stand-in for the payment SDK's LayoutUtils: makes the plain layouts, layout params and divider
 * the payment screens are built from in code.
 */
package com.brivetor.android.sdk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class LayoutUtils {

    private LayoutUtils() {
    }

    public static LinearLayout createLinearLayout(Context context, int orientation, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return layout;
    }

    public static LinearLayout createLinearLayout(Context context, int orientation, int width, int height,
                                                  int left, int top, int right, int bottom) {
        LinearLayout layout = createLinearLayout(context, orientation, width, height);
        layout.setPadding(left, top, right, bottom);
        return layout;
    }

    public static RelativeLayout createRelativeLayout(Context context, int width, int height) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return layout;
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static RelativeLayout.LayoutParams relativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * A full-width grey line, 1dp high.
     */
    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return divider;
    }
}
