/**
 * Stand-in for RichText's ImageHolder: one image of a rendered text (its source and whether it
 * is a GIF to animate), plus the size and scale-type constants of the config. g(), f() and
 * a(boolean) are isAutoPlay(), isGif() and setIsGif(boolean) under the names that e/n.java uses.
 */
package com.zzhoujay.richtext;

public class ImageHolder {

    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }

    private final String source;
    private final boolean autoPlay;
    private boolean gif;

    ImageHolder(String source, boolean autoPlay) {
        this.source = source;
        this.autoPlay = autoPlay;
    }

    String getSource() {
        return source;
    }

    public boolean g() {
        return autoPlay;
    }

    public boolean f() {
        return gif;
    }

    public void a(boolean gif) {
        this.gif = gif;
    }
}
