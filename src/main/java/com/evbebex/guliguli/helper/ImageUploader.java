/*
 * Turns a local image path into a remote URL. The path is compressed into a new file on an io
 * thread and dropped if compression produced nothing. It is then exchanged for an upload token and
 * uploaded through the storage backend the token names. Each stage uses concatMap, so a single
 * path yields at most one token request and one upload. Both upload branches read the file to send
 * from the token's local path, not from the original argument, and the URL is delivered on the
 * Android main thread.
 */
package com.evbebex.guliguli.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evbebex.guliguli.bean.common.UploadTokenEntity;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.UploadApi;

import io.android.rxqiniu.RxQiNiu;
import io.android.rxqiniu.UploadRequest;
import io.android.rxqiniu.UploadResult;
import io.android.utils.util.Images;

import java.io.File;
import java.util.UUID;

public class ImageUploader {

    public static io.reactivex.Observable<String> uploadImage(Context context, String url) {
        // When compressImage returns an empty string, the filter drops it and the stream completes
        // without a URL and without an error.
        return io.reactivex.Observable.just(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(path -> compressIfNeeded(context, path))
                .filter(p -> isNotEmpty(p))
                .concatMap(path -> fetchUploadToken(path))
                .concatMap(token -> uploadByDrive(token))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static io.reactivex.Observable<String> uploadByDrive(UploadTokenEntity token) {
        // A drive of "oss" in any letter case selects OSS. Every other value goes to Qiniu.
        boolean isOss = token.getDrive().equalsIgnoreCase("oss");
        return isOss ? uploadToOss(token) : uploadToQiniu(token);
    }

    private static io.reactivex.Observable<String> uploadToOss(UploadTokenEntity token) {
        return UploadApi.getInstance().uploadFile(token, token.getLocalFilePath());
    }

    private static io.reactivex.Observable<String> uploadToQiniu(UploadTokenEntity uploadToken) {
        // The URL generator is set on the shared RxQiNiu instance, so it also applies to any other
        // upload made through that instance.
        RxQiNiu.getInstance().setUrlGenerator(key -> key);

        // step 1. upload to qiniu
        io.reactivex.Observable<UploadResult> observable =
                RxQiNiu.getInstance().upload(new UploadRequest(uploadToken.getLocalFilePath()), ImageUploader::identity,
                        io.reactivex.Observable.just(uploadToken.getForm().getToken()));
        // step 2. build url
        return observable.map(result -> buildUrl(uploadToken, result));
    }

    private static io.reactivex.ObservableSource<UploadTokenEntity> fetchUploadToken(String path) throws Exception {
        return CommonApi.getInstance().getUploadToken2(path);
    }

    private static String compressIfNeeded(Context context, String path) throws Exception {
        return compressImage(context, path);
    }

    private static boolean isNotEmpty(String path) throws Exception {
        return !TextUtils.isEmpty(path);
    }

    private static String identity(String path) {
        return path;
    }

    private static File newTempFile(Context context) {
        // The name is the current ServerTime seconds, a dashless UUID and ".png", placed in the
        // app's private files directory. Seconds 1000 gives "1000" followed by 32 hex characters
        // and ".png". The UUID keeps two uploads started in the same second from sharing a file.
        return new File(context.getFilesDir(), ServerTime.getCurrentSeconds() + UUID.randomUUID().toString().replaceAll("-", "") + ".png");
    }

    private static String buildUrl(UploadTokenEntity uploadToken, UploadResult result) throws Exception {
        return uploadToken.getAccessUrl() + result.getImageUrl();
    }

    @NonNull
    private static String compressImage(Context context, String path) {
        File sourceFile = new File(path);
        File compressedFile = null;
        if (sourceFile.exists()) {
            compressedFile = Images.easyCompressInSmallSize(sourceFile, newTempFile(context));
        }
        return compressedFile != null && compressedFile.exists() ? compressedFile.getAbsolutePath() : "";
    }

}
