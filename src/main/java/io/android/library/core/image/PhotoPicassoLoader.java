package io.android.library.core.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads pictures with Picasso, for views that Glide's request handling does not suit.
 */
public final class PhotoPicassoLoader {

    private PhotoPicassoLoader() {
        throw new AssertionError();
    }

    /**
     * @param placeholder    加载中显示，可为 null
     * @param errorDrawable  加载失败显示，可为 null
     * @param transformation 图片变换，可为 null
     */
    public static void displayImage(ImageView imageView, String url, Drawable placeholder,
                                    Drawable errorDrawable, Transformation transformation) {
        // An empty url loads nothing and shows the placeholder.
        RequestCreator request = Picasso.get().load(TextUtils.isEmpty(url) ? null : url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (errorDrawable != null) {
            request.error(errorDrawable);
        }
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(imageView);
    }
}
