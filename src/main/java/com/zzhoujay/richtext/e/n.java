/*
 * Decodes images from three kinds of source, a file path, an InputStream and a byte array, with
 * one anonymous subclass per kind held in the static fields b, c and a. The shared method
 * a(holder, source, options) picks the result: when holder.g() is true and either holder.f() or
 * the per-source check a(source, options) is true, it calls holder.a(true) and returns d, an
 * android.graphics.Movie wrapped in com.zzhoujay.richtext.c.d; otherwise it returns c, a Bitmap
 * decode. Every result goes through k.a.
 */
package com.zzhoujay.richtext.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;

import com.zzhoujay.richtext.ImageHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>功能: 解码器</p>
 */
abstract class n<T> {

    /**
     * The decode's return value is dropped, so a call matters only for the fields BitmapFactory
     * writes into options, such as outWidth and outHeight when inJustDecodeBounds is set.
     */
    abstract void b(T source, BitmapFactory.Options options);

    abstract boolean a(T source, BitmapFactory.Options options);

    k a(ImageHolder holder, T t, BitmapFactory.Options options) {
        // Short-circuit order: the per-source check a(t, options) runs only when holder.g() is
        // true and holder.f() is false.
        if (holder.g() && (holder.f() || a(t, options))) {
            holder.a(true);
            // holder.a(true) runs before d, so it is already set even if d then throws.
            return this.d(t, options);
        } else {
            return this.c(t, options);
        }
    }

    abstract k c(T source, BitmapFactory.Options options);

    abstract k d(T source, BitmapFactory.Options options);

    static n<String> b = new n<String>() {
        void b(String path, BitmapFactory.Options options) {
            BitmapFactory.decodeFile(path, options);
        }

        boolean a(String path, BitmapFactory.Options options) {
            return com.zzhoujay.richtext.d.e.a(path);
        }

        k c(String path, BitmapFactory.Options options) {
            return k.a(BitmapFactory.decodeFile(path, options));
        }

        // Size comes from options rather than from the Movie, passed as outHeight then outWidth,
        // so it is whatever an earlier decode with this same options object wrote there.
        k d(String path, BitmapFactory.Options options) {
            return k.a(new com.zzhoujay.richtext.c.d(Movie.decodeFile(path), options.outHeight, options.outWidth));
        }
    };
    static n<InputStream> c = new n<InputStream>() {
        void b(InputStream stream, BitmapFactory.Options options) {
            // Only streams that are not already buffered get wrapped. With inJustDecodeBounds set,
            // the mark allows 1048576 bytes (1 MiB) of reading before reset; if decoding reads
            // past that, reset throws IOException, which is printed and swallowed, leaving the
            // stream where decoding stopped.
            BufferedInputStream bis = stream instanceof BufferedInputStream ? (BufferedInputStream) stream : new BufferedInputStream(stream);
            if (options.inJustDecodeBounds) {
                bis.mark(1048576);
            }

            BitmapFactory.decodeStream(bis, null, options);
            if (options.inJustDecodeBounds) {
                try {
                    bis.reset();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }

        boolean a(InputStream stream, BitmapFactory.Options options) {
            return com.zzhoujay.richtext.d.e.a(stream);
        }

        k c(InputStream stream, BitmapFactory.Options options) {
            // Same mark and reset as b, so only a bounds-only call rewinds; a full decode leaves
            // the stream consumed.
            BufferedInputStream bis = stream instanceof BufferedInputStream ? (BufferedInputStream) stream : new BufferedInputStream(stream);
            if (options.inJustDecodeBounds) {
                bis.mark(1048576);
            }

            Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
            if (options.inJustDecodeBounds) {
                try {
                    bis.reset();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            return k.a(bitmap);
        }

        k d(InputStream stream, BitmapFactory.Options options) {
            // Unlike b and c there is no mark or reset here, so the stream is read without being
            // rewound afterwards.
            return k.a(new com.zzhoujay.richtext.c.d(Movie.decodeStream(stream), options.outHeight, options.outWidth));
        }
    };
    static n<byte[]> a = new n<byte[]>() {
        void b(byte[] data, BitmapFactory.Options options) {
            // Decodes the whole array from offset 0; a null array throws NullPointerException at
            // data.length.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }

        boolean a(byte[] bytes, BitmapFactory.Options options) {
            return com.zzhoujay.richtext.d.e.a(bytes);
        }

        k c(byte[] data, BitmapFactory.Options options) {
            return k.a(BitmapFactory.decodeByteArray(data, 0, data.length, options));
        }

        k d(byte[] data, BitmapFactory.Options options) {
            return k.a(new com.zzhoujay.richtext.c.d(Movie.decodeByteArray(data, 0, data.length), options.outHeight, options.outWidth));
        }
    };
}
