/**
 * Stand-in for RichText's ig.ImageWrapper under the name that e/n.java uses: a decoded image,
 * either a bitmap or an animated GIF.
 */
package com.zzhoujay.richtext.e;

import android.graphics.Bitmap;

import com.zzhoujay.richtext.c.d;

class k {

    final Bitmap bitmap;
    final d gif;

    private k(Bitmap bitmap, d gif) {
        this.bitmap = bitmap;
        this.gif = gif;
    }

    static k a(Bitmap bitmap) {
        return new k(bitmap, null);
    }

    static k a(d gif) {
        return new k(null, gif);
    }
}
