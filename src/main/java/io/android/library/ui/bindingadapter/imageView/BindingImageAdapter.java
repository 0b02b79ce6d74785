package io.android.library.ui.bindingadapter.imageView;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.android.library.core.image.PhotoLoader;

/**
 * Image attributes set by the bindings. Null placeholder or error drawables fall back to the
 * loading picture.
 */
public class BindingImageAdapter {

    public static void onBindImageUrl(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        PhotoLoader.displayImage(imageView.getContext(), imageView, url,
                PhotoLoader.getLoadOptions(placeholder, error, null));
    }

    public static void onBindCircleImage(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        PhotoLoader.displayCircleImage(imageView.getContext(), imageView, url,
                PhotoLoader.getLoadOptions(placeholder, error, null));
    }

    /**
     * 0 leaves the image as it is.
     */
    public static void onBindImageDrawableRes(ImageView imageView, int drawableRes) {
        if (drawableRes != 0) {
            imageView.setImageResource(drawableRes);
        }
    }
}
