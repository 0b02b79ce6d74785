package io.android.library.ui.bindingadapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View attributes set by the bindings. A value of 0 for a resource, colour, size or gravity
 * means "not set" and leaves the view as its layout made it.
 */
public class BindingViewAdapter {

    public static void onBindVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void onBindBackgroundRes(View view, int backgroundRes) {
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    public static void onBindBackgroundColor(View view, int color) {
        if (color != 0) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * @param height 像素，或 LayoutParams.MATCH_PARENT / WRAP_CONTENT
     */
    public static void onBindViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height != 0 && params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * @param width 像素，或 LayoutParams.MATCH_PARENT / WRAP_CONTENT
     */
    public static void onBindViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != 0 && params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    public static void onBindMargin(View view, int margin) {
        onBindMargin(view, margin, margin, margin, margin);
    }

    public static void onBindMargin(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Gravity of the content of a TextView or a LinearLayout.
     */
    public static void onBindViewGravity(View view, int gravity) {
        if (gravity == 0) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setGravity(gravity);
        } else if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(gravity);
        }
    }
}
