/*
 * Glide transformation that paints the source's central square, through a shifted bitmap shader,
 * as an antialiased circle onto a square ARGB_8888 bitmap taken from Glide's pool when one is
 * available.
 */
package io.android.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 裁剪成圆形图片，直径为原图宽高中的较小值，图像居中裁剪
 */


public class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;

    /**
     * @param context 用于获取 Glide 的 bitmap 复用池
     */
    public CropCircleTransformation(final Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    /**
     * @param pool bitmap 复用池
     */
    public CropCircleTransformation(final BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    /**
     * @param context        context
     * @param resource       原图资源
     * @param outputWidth    outputWidth
     * @param outputHeight   outputHeight
     * @return  圆形图片资源
     */
    @Override
    public Resource<Bitmap> transform(final Context context, final Resource<Bitmap> resource,
                                 final int outputWidth, final int outputHeight) {
        final Bitmap source = resource.get();/*原图*/
        int size = Math.min(source.getWidth(), source.getHeight());/*取小值*/
        // For a 300x200 source, size is 200, x is 50 and y is 0, so only a horizontal shift is
        // applied.
        int x = (source.getWidth() - size) / 2;/*X的偏移量*/
        int y = (source.getHeight() - size) / 2;/*Y的偏移量*/

        // 优先从复用池获取，取不到时新建
        Bitmap bm=mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bm == null) {
            bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bm);

        Paint paint = new Paint();
        // CLAMP only matters outside the source bounds, and the translated square stays inside
        // them.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // When the source is already square, both offsets are zero and the shader is used without
        // a local matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();

            /*translate：移动，平移*/
            matrix.setTranslate(-x, -y);
            // Shifting the shader by (-x, -y) makes canvas point (0,0) sample source point (x, y),
            // the top-left corner of the centred square.
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        //使用小值直径画一个圆
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        /* 拿到计算好的圆形 Bitmap */
        return BitmapResource.obtain(bm, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {

    }
}
