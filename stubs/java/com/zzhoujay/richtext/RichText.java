/**
 * Stand-in for RichText: renders HTML (or simple Markdown: images, links, bold, italic,
 * headings, line breaks) into a TextView with android.text.Html. Images are loaded off the main
 * thread from http(s) URLs (kept in the cache dir set by initCacheDir), data: URIs or files,
 * and shown at the configured size when they arrive; a later render into the same view wins.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichText {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "RichText-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<TextView, RichText> CURRENT = new WeakHashMap<>();
    private static volatile File cacheDir;

    private final RichTextConfig config;
    private final TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) {
            cacheDir = dir;
        }
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, false);
    }

    public static RichTextConfig.RichTextConfigBuild fromMarkdown(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, true);
    }

    void render() {
        CURRENT.put(textView, this);
        String source = config.source == null ? "" : config.source;
        String html = config.markdown ? markdownToHtml(source) : source;
        textView.setText(Html.fromHtml(html, this::loadImage, null));
        if (config.clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static String markdownToHtml(String markdown) {
        // Headings only turn bold, and lists, quotes and code stay plain text, unlike RichText,
        // whose Markdown support renders those too.
        return TextUtils.htmlEncode(markdown)
                .replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)", "<img src=\"$2\">")
                .replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>")
                .replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>")
                .replaceAll("\\*(.+?)\\*", "<i>$1</i>")
                .replaceAll("(?m)^#{1,6}\\s*(.+)$", "<b>$1</b>")
                .replace("\n", "<br>");
    }

    private Drawable loadImage(String source) {
        ImageHolder holder = new ImageHolder(source, config.autoPlay);
        ImageDrawable drawable = new ImageDrawable();
        LOADER.execute(() -> {
            try {
                Drawable image = decode(holder, fetch(holder.getSource()));
                if (image != null) {
                    MAIN.post(() -> show(drawable, image));
                }
            } catch (IOException | RuntimeException ex) {
                // the image stays empty, as a broken image does
            }
        });
        return drawable;
    }

    private Drawable decode(ImageHolder holder, byte[] bytes) {
        if (com.zzhoujay.richtext.d.e.a(bytes)) {
            holder.a(true);
        }
        if (holder.g() && holder.f()) {
            Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            return movie == null ? null : new com.zzhoujay.richtext.c.d(movie, movie.height(), movie.width());
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(textView.getResources(), bitmap);
    }

    private void show(ImageDrawable drawable, Drawable image) {
        if (CURRENT.get(textView) != this) {
            return;
        }
        int imageWidth = Math.max(image.getIntrinsicWidth(), 1);
        int imageHeight = Math.max(image.getIntrinsicHeight(), 1);
        int available = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
        int width = config.width == ImageHolder.MATCH_PARENT && available > 0 ? available
                : config.width == ImageHolder.MATCH_PARENT || config.width == ImageHolder.WRAP_CONTENT ? imageWidth
                : config.width;
        int height = config.scaleType == ImageHolder.ScaleType.fit_xy && config.height > 0 ? config.height
                : width * imageHeight / imageWidth;
        if (config.autoFix && available > 0 && width > available) {
            height = height * available / width;
            width = available;
        }
        drawable.setImage(image, width, height);
        textView.setText(textView.getText());
    }

    private static byte[] fetch(String source) throws IOException {
        if (source.startsWith("data:")) {
            return Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
        }
        boolean remote = source.startsWith("http://") || source.startsWith("https://");
        File dir = cacheDir;
        File cached = remote && dir != null
                ? new File(dir, UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString()) : null;
        if (cached != null && cached.isFile()) {
            return read(new FileInputStream(cached));
        }
        byte[] bytes = read(remote ? new URL(source).openStream() : new FileInputStream(source));
        if (cached != null) {
            try (OutputStream out = new FileOutputStream(cached)) {
                out.write(bytes);
            }
        }
        return bytes;
    }

    private static byte[] read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The drawable an img tag becomes: empty until its image arrives, then the image (with a border if asked). */
    private class ImageDrawable extends Drawable implements Drawable.Callback {

        private final Paint border = new Paint();
        private Drawable image;

        ImageDrawable() {
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.GRAY);
            setBounds(0, 0, 0, 0);
        }

        void setImage(Drawable image, int width, int height) {
            this.image = image;
            image.setBounds(0, 0, width, height);
            image.setCallback(this);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image == null) {
                return;
            }
            image.draw(canvas);
            if (config.showBorder) {
                canvas.drawRect(getBounds(), border);
            }
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            textView.postDelayed(what, when - SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            textView.removeCallbacks(what);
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
}
