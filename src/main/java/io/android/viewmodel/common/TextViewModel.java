/*
 * Exposes one TextView's content, colour, size, background, gravity, box size, margins, paddings
 * and click listener as getters for the item_text_view_model layout. Hint, selected colour,
 * background colour, enabled state and length limit return fixed values. Builder stores raw values
 * and resource ids, and the getters resolve the ids on every read through the inherited resource
 * helpers, so nothing is looked up until a getter is called. build() returns the builder's one
 * instance, which later builder calls still change.
 */
package io.android.viewmodel.common;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.view.View;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.ItemTextViewModelBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A single TextView, for labels and buttons, built with {@link Builder}.
 * <p>
 * Width and height take a LayoutParams constant (MATCH_PARENT / WRAP_CONTENT) or a dimen
 * resource id; the *Res values are resource ids, resolved when the bindings read them. 0 leaves
 * the value of the layout.
 * </p>
 */
public class TextViewModel extends BaseViewModel<ViewInterface<ItemTextViewModelBinding>> {

    private String content;
    @ColorRes
    private int textColorRes;
    @DimenRes
    private int textSizeRes;
    @DrawableRes
    private int backgroundRes;
    /**
     * gravity, width and height stay 0 unless the builder sets them.
     */
    private int gravity;
    private int width;
    private int height;
    /**
     * Each margin and padding side has its own dimen id; a 0 id gives 0 px.
     */
    @DimenRes
    private int marginLeftRes, marginTopRes, marginRightRes, marginBottomRes;
    @DimenRes
    private int paddingLeftRes, paddingTopRes, paddingRightRes, paddingBottomRes;
    private View.OnClickListener onClickListener;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_text_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * A LayoutParams constant stays as it is; a dimen resource id becomes pixels.
     */
    private int toSize(int sizeOrRes) {
        // Example: width(R.dimen.x), a positive id, becomes its pixel offset; width(WRAP_CONTENT),
        // which is -2, stays -2; the default 0 stays 0.
        return sizeOrRes > 0 ? getDimensionPixelOffsets(sizeOrRes) : sizeOrRes;
    }

    private int toPixels(@DimenRes int res) {
        // Unlike toSize, any non-zero value, negative included, is looked up as a dimen id. 0
        // gives 0 px without a lookup.
        return res == 0 ? 0 : getDimensionPixelOffsets(res);
    }

    public String getContent() {
        return content;
    }

    /**
     * No hint, no selector colour, no background colour and no length limit are set here.
     */
    public String getHint() {
        return null;
    }

    /**
     * @return 文字颜色，0 为未设置
     */
    public int getTextColor() {
        // The colour is looked up on each call rather than stored, so it always comes from the
        // resources available at that call.
        return textColorRes == 0 ? 0 : getColors(textColorRes);
    }

    public int getTextSelectColor() {
        return 0;
    }

    /**
     * @return 文字大小，像素
     */
    public int getTextSize() {
        // getDimensionPixelSize rounds and keeps a non-zero size at least 1 px, while the offsets
        // used for box sizes and spacing truncate.
        return textSizeRes == 0 ? 0 : getResources().getDimensionPixelSize(textSizeRes);
    }

    public int getBackgroundColor() {
        return 0;
    }

    public int getBackgroundRes() {
        // Returned as the raw id, not resolved; 0 when unset.
        return backgroundRes;
    }

    public boolean getEnable() {
        // Always enabled; the model offers no way to disable the view.
        return true;
    }

    public int getMaxLength() {
        return 0;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWidth() {
        return toSize(width);
    }

    public int getHeight() {
        return toSize(height);
    }

    public int getMarginLeft() {
        return toPixels(marginLeftRes);
    }

    public int getMarginTop() {
        return toPixels(marginTopRes);
    }

    public int getMarginRight() {
        return toPixels(marginRightRes);
    }

    public int getMarginBottom() {
        return toPixels(marginBottomRes);
    }

    public int getPaddingLeft() {
        return toPixels(paddingLeftRes);
    }

    public int getPaddingTop() {
        return toPixels(paddingTopRes);
    }

    public int getPaddingRight() {
        return toPixels(paddingRightRes);
    }

    public int getPaddingBottom() {
        return toPixels(paddingBottomRes);
    }

    public View.OnClickListener onClick() {
        return onClickListener;
    }

    public static class Builder {

        /**
         * Every setter writes into this one instance. Nothing is validated, and each value
         * replaces the previous one.
         */
        private final TextViewModel text = new TextViewModel();

        public Builder content(String content) {
            text.content = content;
            return this;
        }

        public Builder textColorRes(@ColorRes int textColorRes) {
            text.textColorRes = textColorRes;
            return this;
        }

        public Builder textSizeRes(@DimenRes int textSizeRes) {
            text.textSizeRes = textSizeRes;
            return this;
        }

        /**
         * @param width LayoutParams.MATCH_PARENT / WRAP_CONTENT, or a dimen resource
         */
        public Builder width(int width) {
            text.width = width;
            return this;
        }

        /**
         * @param height LayoutParams.MATCH_PARENT / WRAP_CONTENT, or a dimen resource
         */
        public Builder height(int height) {
            text.height = height;
            return this;
        }

        /**
         * @param gravity Gravity of the text
         */
        public Builder gravity(int gravity) {
            // Stored as given, so combined Gravity flags pass through unchanged.
            text.gravity = gravity;
            return this;
        }

        public Builder setBackgroundRes(@DrawableRes int backgroundRes) {
            text.backgroundRes = backgroundRes;
            return this;
        }

        public Builder paddingLeftRes(@DimenRes int res) {
            // Sides are set one at a time, with no setter for all four; a side never set is
            // reported as 0.
            text.paddingLeftRes = res;
            return this;
        }

        public Builder paddingTopRes(@DimenRes int res) {
            text.paddingTopRes = res;
            return this;
        }

        public Builder paddingRightRes(@DimenRes int res) {
            text.paddingRightRes = res;
            return this;
        }

        public Builder paddingBottomRes(@DimenRes int res) {
            text.paddingBottomRes = res;
            return this;
        }

        public Builder marginLeftRes(@DimenRes int res) {
            text.marginLeftRes = res;
            return this;
        }

        public Builder marginTopRes(@DimenRes int res) {
            text.marginTopRes = res;
            return this;
        }

        public Builder marginRightRes(@DimenRes int res) {
            text.marginRightRes = res;
            return this;
        }

        public Builder marginBottomRes(@DimenRes int res) {
            text.marginBottomRes = res;
            return this;
        }

        public Builder onClickListener(View.OnClickListener onClickListener) {
            text.onClickListener = onClickListener;
            return this;
        }

        public TextViewModel build() {
            // May be called again; it returns the same object each time.
            return text;
        }
    }
}
