/*
 * A ShareContent holds its builder by reference, and every getter reads straight from it. Setters
 * called on that builder after build therefore show up in content that was already built. The type
 * is fixed by the builder's constructor.
 */
package io.wechat.share;

import android.graphics.Bitmap;

public class ShareContent {

    private Builder data;

    public ShareContent(Builder data) {
        this.data = data;
    }

    public String getMusicUrl() {
        return data.musicUrl;
    }

    public String getImagePath() {
        return data.imagePath;
    }

    public String getImageUrl() {
        return data.imageUrl;
    }

    public int getImageResId() {
        return data.imageResId;
    }

    public String getTitle() {
        return data.title;
    }

    public String getDescription() {
        return data.description;
    }

    public String getText() {
        return data.text;
    }

    public String getVideoUrl() {
        return data.videoUrl;
    }

    public String getWebpageUrl() {
        return data.webpageUrl;
    }

    public String getType() {
        return data.type;
    }

    public Bitmap getThumbnail() {
        return data.thumbnail;
    }

    /**
     * Only thumbnail, title, description and webpage URL have setters. The music, image, text and
     * video fields keep their defaults: null, or zero for the image resource id, which WechatShare
     * treats as unset.
     */
    public static class Builder {
        private String musicUrl;
        private String imagePath;
        private String imageUrl;
        private int imageResId;
        private String title;
        private String description;
        private String text;
        private String videoUrl;
        private String webpageUrl;
        private Bitmap thumbnail;
        private String type;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call wraps this same builder, so several built contents share one set of fields.
         */
        public ShareContent build() {
            return new ShareContent(this);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
            return this;
        }
    }
}
