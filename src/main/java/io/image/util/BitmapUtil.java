/*
 * Decodes, downsamples, crops, compresses and downloads Android bitmaps through static methods
 * that share no state. decodeScaled reads an image's bounds first, gets a sample size from
 * calculateInSampleSize (which rounds computeSampleSize's raw factor), then decodes. loadThumbnail
 * passes that result to cropToSquare and recycles the intermediate bitmap. downloadBitmap buffers
 * a URL's bytes in memory through copyStream before decoding, and the two compress methods turn a
 * bitmap into encoded bytes.
 */
package io.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapUtil {

    /**
     * 计算采样比例，并取整为2的幂（不大于8时）或8的倍数
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int minSideLength, int maxNumOfPixels) {
        // Rounds the raw factor. Up to 8 it becomes the next power of two, so 3 gives 4 and 8
        // stays 8. Above 8 it becomes the next multiple of 8, so 9 and 13 give 16 and 17 gives 24.
        // A raw value of 1 or less gives 1.
        int initialSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 生成图片名称
     *
     * @param prefix 文件名称前缀
     * @return 带时间戳的文件名称
     */
    public static String makeUniqueName(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * 复制流
     *
     * @param inputStream  需要复制的流
     * @param outputStream 接收复制流的流
     * @throws IOException 复制失败
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed
        // here, so the caller owns both.
        byte[] bufferBytes = new byte[1024];
        int len;
        while ((len = inputStream.read(bufferBytes)) != -1) {
            outputStream.write(bufferBytes, 0, len);
        }
    }

    /**
     * 压缩图片到指定大小限制
     * @param bitmap 源图片
     * @param maxSize 最大字节数
     * @return 压缩后的字节数组
     */
    public static byte[] compressToLimit(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Starts with lossless PNG, which ignores the quality value. Only if that exceeds maxSize
        // does it switch to JPEG at qualities 100, 90 and so on down to 20. That is at most nine
        // JPEG passes, and the result can still be larger than maxSize.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        int quality = 100;
        while (out.toByteArray().length > maxSize && quality != 10) {
            // Clears the previous attempt so its bytes are not appended to by the next encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        }
        return out.toByteArray();
    }

    public static byte[] compressToPng(Bitmap bitmap, boolean recycle){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycles only after compress has written every byte. With recycle true, the caller must
        // not use the bitmap afterwards.
        if (recycle) bitmap.recycle();
        byte[] bytes = out.toByteArray();
        try {
            out.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 计算源文件的压缩比例
     *
     * @param options 文件属性
     * @param minSideLength 最小边（宽或高）
     * @param maxNumOfPixels 最大像素的个数
     * @return 源文件的压缩比例
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize;
        double w = options.outWidth;
        double h = options.outHeight;
        // For either argument, -1 means no limit. The pixel limit gives the linear factor whose
        // square brings the pixel count under maxNumOfPixels: 4000x3000 with 1,000,000 gives
        // ceil(sqrt(12)) = 4.
        if (maxNumOfPixels == -1) {
            initialSize = 1;
        }
        else {
            initialSize = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        }
        int lowerBound;
        if (minSideLength == -1) {
            lowerBound = 128;
        }
        else {
            // Gives the largest factor that keeps both sides at least minSideLength: 4000x3000
            // with 500 gives min(8, 6) = 6. When minSideLength is -1, the fixed 128 never decides
            // the result.
            lowerBound = (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        }
        // Returns the larger factor among the limits that are set, or 1 if neither is set. With
        // only minSideLength set, a lowerBound that floors to 0 yields 1.
        if (lowerBound < initialSize) {
            return initialSize;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        }
        else if (minSideLength == -1) {
            return initialSize;
        }
        else {
            return lowerBound;
        }
    }

    /**
     * cropToSquare
     *
     * @param bitmap Bitmap
     * @param squareSize 最终生成的图片size
     * @return 转换后的图片
     */
    public static Bitmap cropToSquare(Bitmap bitmap, int squareSize) {
        if ((bitmap == null) || (squareSize <= 0)) {
            return null;
        }

        int srcWidth = bitmap.getWidth(), srcHeight = bitmap.getHeight();
        // If either side is already at most squareSize, the same input object is returned, neither
        // scaled nor cropped.
        if ((srcWidth <= squareSize) || (srcHeight <= squareSize)) {
            return bitmap;
        }

        int scaledWidth;
        int scaledHeight;
        int px;
        int py;

        // Scales so the shorter side equals squareSize, keeping the aspect ratio with integer
        // truncation. For example, 800x600 at 150 gives 200x150, and offsets (25, 0) take the
        // centred square. When the leftover is odd, the extra pixel is cut from the right or
        // bottom.
        int resizeValue = Math.max(srcWidth, srcHeight) * squareSize / Math.min(srcWidth, srcHeight);

        scaledWidth = srcWidth > srcHeight ? resizeValue : squareSize;
        scaledHeight = srcWidth > srcHeight ? squareSize : resizeValue;

        Bitmap scaled;
        // Any exception while scaling or cropping returns null. This method never recycles the
        // input bitmap, so the caller still owns it.
        try {
            scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            px = (scaledWidth - squareSize) / 2;
            py = (scaledHeight - squareSize) / 2;
        } catch (Exception e) {
            return null;
        }

        try {
            Bitmap result = Bitmap.createBitmap(scaled, px, py, squareSize, squareSize);
            scaled.recycle();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按720宽度缩放解码图片文件
     */
    public static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final int REQUIRED_SIZE = 720;
        // Computes the height for a 720 width at the same aspect ratio. For example, 2880x2160
        // gives 540, a pixel cap of 388,800, sample size 4 and a decoded size of 720x540. Sampling
        // only shrinks by whole factors, so 1000x750 gets sample 2 and decodes to 500x375,
        // narrower than 720.
        int newHeight = options.outHeight * REQUIRED_SIZE / options.outWidth;
        options.inSampleSize = calculateInSampleSize(options, -1, REQUIRED_SIZE * newHeight);
        options.outWidth = REQUIRED_SIZE;
        options.outHeight = newHeight;
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPreferredConfig = null;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * download bitmap
     *
     * @param url 网络图片地址
     * @return 下载后的bitmap
     */
    public static Bitmap downloadBitmap(String url) {
        // Blocks on the network. On Android's main thread the platform throws
        // NetworkOnMainThreadException, which this catch does not handle. Any IOException,
        // including a malformed URL, is printed and gives null.
        try (InputStream inputStream = new BufferedInputStream(new URL(url).openStream(), 1024)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            BufferedOutputStream bufferedOutStream = new BufferedOutputStream(byteArrayOutputStream, 1024);
            copyStream(inputStream, bufferedOutStream);
            // Pushes the bytes still held in the 1024-byte buffer into the array. Without this,
            // the image's trailing bytes would be missing.
            bufferedOutStream.flush();
            final byte[] bytes = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载150x150的正方形缩略图
     */
    public static Bitmap loadThumbnail(String orig) {
        File file = new File(orig);
        // Returns null when no file exists at the path. Otherwise it decodes near 720 wide, crops
        // a 150-pixel centred square, recycles the decoded bitmap and requests a garbage
        // collection.
        if (!file.exists()) return null;
        Bitmap mBitmap = decodeScaled(orig);
        Bitmap thumb = null;
        if (mBitmap != null) {
            thumb = BitmapUtil.cropToSquare(mBitmap, 150);
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
                System.gc();
            }
        }
        return thumb;
    }

}
