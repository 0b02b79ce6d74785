package io.android.rxqiniu;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

/**
 * Uploads files to Qiniu cloud storage.
 */
public final class RxQiNiu {

    private static final RxQiNiu INSTANCE = new RxQiNiu();

    private UploadManager uploadManager;
    private UrlGenerator urlGenerator = key -> key;

    private RxQiNiu() {
    }

    public static RxQiNiu getInstance() {
        return INSTANCE;
    }

    /**
     * How the key of an uploaded file becomes the url in {@link UploadResult}.
     */
    public RxQiNiu setUrlGenerator(UrlGenerator urlGenerator) {
        this.urlGenerator = urlGenerator;
        return this;
    }

    /**
     * Uploads the request's file with each token tokenObservable emits, under the key keyGenerator
     * makes of the file's name, on the io scheduler. A failed upload ends in an IOException.
     */
    public Observable<UploadResult> upload(UploadRequest request, KeyGenerator keyGenerator,
                                           Observable<String> tokenObservable) {
        return tokenObservable
                .observeOn(Schedulers.io())
                .map(token -> put(request, keyGenerator.generate(new File(request.getFilePath()).getName()), token));
    }

    private UploadResult put(UploadRequest request, String key, String token) throws IOException {
        ResponseInfo info = getUploadManager().syncPut(request.getFilePath(), key, token, null);
        if (!info.isOK()) {
            throw new IOException(info.toString());
        }
        return new UploadResult(urlGenerator.generate(key));
    }

    private synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        return uploadManager;
    }

    /**
     * Makes the storage key of a file from its name.
     */
    public interface KeyGenerator {
        String generate(String fileName);
    }

    /**
     * Makes the url of a stored file from its key.
     */
    public interface UrlGenerator {
        String generate(String key);
    }
}
