/*
 * Static helpers that start Glide requests for ImageViews and bitmap targets, build default
 * RequestOptions and clear an ImageView's image. getLoadOptions produces options that callers then
 * pass to the display methods. The circle and round variants add a transformation and hand off to
 * the plain displayImage. The listener variant forwards each target lifecycle callback to an
 * optional GlideTargetListener after the default view target has handled it.
 */
package io.android.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;

import io.android.utils.common.ResHelper;

public class PhotoLoader {

    /**
     * Used as both the placeholder and the error drawable whenever getLoadOptions is given null
     * for either.
     */
    private static final int DEFAULT_HOLDER = io.android.library.R.drawable.bg_pic_loading;

    public static void displayImage(Context context, ImageView imageView, Object url, RequestOptions requestOptions) {
        // The model is typed Object, so any source Glide's load(Object) accepts can be passed; the
        // circle and round variants also land here.
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url, final RequestOptions requestOptions, final GlideTargetListener listener) {
        // Each override calls super first, so the view target has done its own work before the
        // listener hears of it; a null listener is allowed and skipped.
        Glide.with(context).load(url).apply(requestOptions).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onResourceReady(resource, transition);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                if (listener != null) {
                    listener.onStop();
                }
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {
                super.setResource(resource);
                if (listener != null) {
                    listener.setResource(resource);
                }
            }
        });
    }

    public static void displayCircleImage(Context context, ImageView imageView, String url, RequestOptions requestOptions) {
        // The circle crop is set on the caller's options object, which is then passed on unchanged
        // to displayImage.
        requestOptions.circleCrop();
        displayImage(context, imageView, url, requestOptions);
    }

    public static void displayRoundImage(ImageView imageView, String url, RequestOptions requestOptions, float dimen, RoundedCornersTransformation.CornerType type) {
        RoundedCornersTransformation transformation =
                new RoundedCornersTransformation(imageView.getContext(), (int) dimen, 0, type);
        // The corner transformation goes in first and the caller's options are applied over it, so
        // caller settings win where both set the same option. The radius is truncated and the
        // margin is 0; for example, 8.7f becomes a radius of 8.
        RequestOptions options = RequestOptions.bitmapTransform(transformation);
        options.apply(requestOptions);
        displayImage(imageView.getContext(), imageView, url, options);
    }

    public static void loadImageAsBitmap(Context context, String url, RequestOptions options, com.bumptech.glide.request.target.Target<Bitmap> listener) {
        // The caller's Target receives the decoded Bitmap instead of an ImageView being filled.
        Glide.with(context).asBitmap().load(url).apply(options).into(listener);
    }

    public static RequestOptions getLoadOptions(Drawable placeholder, Drawable errorDrawable, Float scale) {
        RequestOptions options = new RequestOptions();
        // Null drawables fall back to DEFAULT_HOLDER. A null or zero scale becomes 1.0, while 0.5f
        // would load at half size. RESOURCE disk caching keeps the decoded, transformed result
        // rather than the source data.
        options.placeholder(placeholder == null ? ResHelper.getDrawable(DEFAULT_HOLDER) : placeholder)
                .error(errorDrawable == null ? ResHelper.getDrawable(DEFAULT_HOLDER) : errorDrawable)
                .sizeMultiplier(scale == null || scale == 0.0f ? 1.0f : scale)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }

    public static void recycleBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The drawing cache is enabled so that getDrawingCache can hand back a bitmap of the
        // view's current content.
        imageView.setDrawingCacheEnabled(true);
        Bitmap bmp = imageView.getDrawingCache();
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        // Only a cache bitmap that is not already recycled gets recycled. The cache is disabled
        // just in that branch, so it stays enabled when no bitmap came back.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            imageView.setDrawingCacheEnabled(false);
        }
        // Clearing again leaves the view with no image whichever branch ran.
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
    }

    /**
     * The callbacks mirror the four target methods overridden in displayImage, and each is called
     * after the default target handling.
     */
    public interface GlideTargetListener {
        void setResource(Drawable resource);

        void onStop();

        void onStart();

        void onResourceReady(Drawable resource, Transition<? super Drawable> transition);
    }
}
