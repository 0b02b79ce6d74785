package io.android.library.ui.bindingadapter.textview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Text attributes set by the bindings. A colour, resource or size of 0 means "not set" and leaves
 * the view as its layout made it.
 */
public class BindingTextAdapter {

    public static void onBindStringToTextView(TextView textView, String text) {
        textView.setText(text);
    }

    public static void onBindTextColor(TextView textView, int color) {
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    public static void onBindTextColorRes(TextView textView, int colorRes) {
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), colorRes));
        }
    }

    /**
     * @param colorRes 颜色或 selector（选中、不可用等状态各自的颜色）资源
     */
    public static void onBindTextSelectColor(TextView textView, int colorRes) {
        onBindTextColorRes(textView, colorRes);
    }

    /**
     * @param unit TypedValue 的单位，0 为像素
     */
    public static void onBindTextSize(TextView textView, int unit, int size) {
        if (size > 0) {
            textView.setTextSize(unit, size);
        }
    }

    /**
     * @param style Typeface.NORMAL / BOLD / ITALIC / BOLD_ITALIC
     */
    public static void onBindTextStyle(TextView textView, int style) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), style));
    }

    public static void onBindMaxLength(TextView textView, int maxLength) {
        if (maxLength > 0) {
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Shows the edit background (its underline) only while the field can be edited.
     */
    public static void onBindEditTextBackground(EditText editText, boolean enabled) {
        Drawable background = editText.getBackground();
        if (background != null) {
            background.mutate().setAlpha(enabled ? 255 : 0);
        }
    }
}
