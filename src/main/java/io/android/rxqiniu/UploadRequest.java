/*
 * Holds the local path RxQiNiu uploads; the file name at the end of the path becomes the storage
 * key.
 */
package io.android.rxqiniu;

/**
 * A local file to upload.
 */
public class UploadRequest {

    private final String filePath;

    public UploadRequest(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
