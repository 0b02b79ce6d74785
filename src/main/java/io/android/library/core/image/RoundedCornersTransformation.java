/*
 * Glide bitmap transformation that redraws the source into a bitmap of the same size through a
 * shader. It first fills a rounded rectangle inset by the margin on every side, then paints square
 * patches over the sides whose corners must stay sharp. The outWidth and outHeight arguments are
 * not used, so the result always has the source's dimensions.
 */
package io.android.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角图片：按 radius 画圆角，四周留出 margin，cornerType 决定哪些角是圆的
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final BitmapPool mBitmapPool;
    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    /**
     * @param context    用于获取 Glide 的 bitmap 复用池
     * @param radius     圆角半径，像素
     * @param margin     四周留白，像素
     * @param cornerType 圆角的位置
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        // The pool is taken once here and used both to get the target bitmap and to hand the
        // result back.
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the exact size when one is available and allocates a new one
        // otherwise.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Because every shape drawn lies inside the source bounds, the shader maps source pixels
        // one to one and the clamp never shows.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Example: a 100x80 source with margin 4 gives the rectangle from 4,4 to 96,76.
        float right = width - mMargin;
        float bottom = height - mMargin;
        canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius, mRadius, paint);
        // The sides without rounded corners are painted over square.
        switch (mCornerType) {
            case TOP:
                // TOP keeps the top corners round by squaring a band one radius high along the
                // bottom; with radius 10 and the example above, that band runs from 4,66 to 96,76.
                canvas.drawRect(new RectF(mMargin, bottom - mRadius, right, bottom), paint);
                break;
            case BOTTOM:
                // BOTTOM squares a band one radius high along the top, so only the bottom corners
                // stay round.
                canvas.drawRect(new RectF(mMargin, mMargin, right, mMargin + mRadius), paint);
                break;
            case LEFT:
                // LEFT squares a band one radius wide on the right side.
                canvas.drawRect(new RectF(right - mRadius, mMargin, right, bottom), paint);
                break;
            case RIGHT:
                // RIGHT squares a band one radius wide on the left side; ALL falls to default and
                // keeps all four corners round.
                canvas.drawRect(new RectF(mMargin, mMargin, mMargin + mRadius, bottom), paint);
                break;
            default:
                break;
        }
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius, margin and corner type, the fields that change the drawn output, all go into
        // the disk cache key.
        messageDigest.update(("RoundedCornersTransformation" + mRadius + mMargin + mCornerType)
                .getBytes(Charset.forName("UTF-8")));
    }
}
