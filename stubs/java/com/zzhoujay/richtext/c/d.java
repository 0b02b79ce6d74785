/**
 * Stand-in for RichText's drawable.GifDrawable under the name that e/n.java uses: draws an
 * animated GIF (a Movie) scaled to its bounds, frame by frame.
 */
package com.zzhoujay.richtext.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class d extends Drawable {

    private final Movie movie;
    private final int height;
    private final int width;

    public d(Movie movie, int height, int width) {
        this.movie = movie;
        this.height = height;
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        int duration = Math.max(movie.duration(), 1);
        movie.setTime((int) (SystemClock.uptimeMillis() % duration));
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / (float) movie.width(), getBounds().height() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
