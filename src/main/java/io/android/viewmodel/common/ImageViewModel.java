/*
 * Exposes one picture's url, scale type, size and click listener as getters for the
 * item_image_view_model layout. Its other bound attributes return fixed 0 or true. Sizes are
 * resolved each time getWidth or getHeight is read, so they use the resources available at that
 * read. Builder fills one instance and build() returns it, so later builder calls still change it.
 */
package io.android.viewmodel.common;

import android.view.View;
import android.widget.ImageView;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.ItemImageViewModelBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A single ImageView showing the picture at a url, built with {@link Builder}. Width and height
 * take a LayoutParams constant (MATCH_PARENT / WRAP_CONTENT) or a dimen resource id.
 */
public class ImageViewModel extends BaseViewModel<ViewInterface<ItemImageViewModelBinding>> {

    private String url;
    /**
     * FIT_CENTER unless the builder sets another scale type; url stays null until set.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int width;
    private int height;
    private View.OnClickListener onClickListener;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_image_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * A positive value is treated as a dimen id and turned into pixels; 0 and the negative
     * LayoutParams constants pass through. Example: MATCH_PARENT (-1) returns -1, and the default
     * 0 returns 0.
     */
    private int toSize(int sizeOrRes) {
        return sizeOrRes > 0 ? getDimensionPixelOffsets(sizeOrRes) : sizeOrRes;
    }

    public String getUrl() {
        return url;
    }

    /**
     * No drawable resource, placeholder colour, background, margin or padding is set here: the
     * layout's stay.
     */
    public int getSrc() {
        return 0;
    }

    public int getPlaceHolder() {
        return 0;
    }

    public int getBackground() {
        return 0;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public boolean getClickable() {
        // Derived from the listener, so onClickListener(null) also makes the image non-clickable.
        return onClickListener != null;
    }

    public boolean getVisible() {
        // Always true; the image is never hidden through this model.
        return true;
    }

    public int getWidth() {
        return toSize(width);
    }

    public int getHeight() {
        return toSize(height);
    }

    public int getMarginLeft() {
        return 0;
    }

    public int getMarginTop() {
        return 0;
    }

    public int getMarginRight() {
        return 0;
    }

    public int getMarginBottom() {
        return 0;
    }

    public int getPaddingLeft() {
        return 0;
    }

    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingRight() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }

    public View.OnClickListener onClick() {
        return onClickListener;
    }

    public static class Builder {

        private final ImageViewModel image = new ImageViewModel();

        public Builder url(String url) {
            image.url = url;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            image.scaleType = scaleType;
            return this;
        }

        /**
         * @param width LayoutParams.MATCH_PARENT / WRAP_CONTENT, or a dimen resource
         */
        public Builder width(int width) {
            // Stored raw. toSize converts it on each read, so an id is not resolved here and needs
            // no context yet.
            image.width = width;
            return this;
        }

        /**
         * @param height LayoutParams.MATCH_PARENT / WRAP_CONTENT, or a dimen resource
         */
        public Builder height(int height) {
            image.height = height;
            return this;
        }

        public Builder onClickListener(View.OnClickListener onClickListener) {
            image.onClickListener = onClickListener;
            return this;
        }

        public ImageViewModel build() {
            return image;
        }
    }
}
