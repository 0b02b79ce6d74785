package io.android.rxqiniu;

/**
 * An uploaded file: the url that {@link RxQiNiu.UrlGenerator} made of its key.
 */
public class UploadResult {

    private final String imageUrl;

    public UploadResult(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
