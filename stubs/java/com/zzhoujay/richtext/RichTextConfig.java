/** Stand-in for RichText's RichTextConfig: what to render and how, set through RichTextConfigBuild. */
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    final String source;
    final boolean markdown;
    boolean autoFix = true;
    boolean autoPlay;
    boolean showBorder;
    boolean clickable;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    int width = ImageHolder.WRAP_CONTENT;
    int height = ImageHolder.WRAP_CONTENT;

    private RichTextConfig(String source, boolean markdown) {
        this.source = source;
        this.markdown = markdown;
    }

    public static final class RichTextConfigBuild {

        private final RichTextConfig config;

        RichTextConfigBuild(String source, boolean markdown) {
            config = new RichTextConfig(source, markdown);
        }

        /** Images wider than the text view are scaled down to its width. */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        /**
         * Whether an img tag's own width/height are ignored. android.text.Html does not pass
         * them on, so images always take the size set here and this changes nothing.
         */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        /** GIF images are animated. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            config.autoPlay = autoPlay;
            return this;
        }

        /** Images get a thin border. */
        public RichTextConfigBuild showBorder(boolean showBorder) {
            config.showBorder = showBorder;
            return this;
        }

        /** Links can be followed. */
        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        /** fit_xy stretches an image to the given size; every other type keeps its proportions. */
        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        /** Image size in px, or ImageHolder.MATCH_PARENT (text view width) / WRAP_CONTENT (own size). */
        public RichTextConfigBuild size(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.render();
            return richText;
        }
    }
}
