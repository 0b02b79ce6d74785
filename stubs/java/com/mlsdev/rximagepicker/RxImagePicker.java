/**
 * Stand-in for RxImagePicker: getInstance().source(CAMERA or GALLERY).outputDir(dir)
 * .requestImage(context) starts HiddenActivity, which takes a photo with the camera app or lets
 * the user pick one from the gallery; the image is then copied into a new file in the output
 * directory, and that file is emitted. Backing out completes without a file. One request at a
 * time; a newer request replaces a pending one.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RxImagePicker {

    public static final int CAMERA = 100;
    public static final int GALLERY = 200;

    private static final RxImagePicker INSTANCE = new RxImagePicker();

    private ObservableEmitter<Uri> pending;

    private RxImagePicker() {
    }

    public static RxImagePicker getInstance() {
        return INSTANCE;
    }

    public Request source(int source) {
        return new Request(source);
    }

    void onImagePicked(Uri uri) {
        ObservableEmitter<Uri> emitter = pending;
        pending = null;
        if (emitter != null) {
            if (uri != null) {
                emitter.onNext(uri);
            }
            emitter.onComplete();
        }
    }

    void onError(Throwable error) {
        ObservableEmitter<Uri> emitter = pending;
        pending = null;
        if (emitter != null) {
            emitter.tryOnError(error);
        }
    }

    public static final class Request {

        private final int source;
        private String outputDir;

        private Request(int source) {
            this.source = source;
        }

        public Request outputDir(String outputDir) {
            this.outputDir = outputDir;
            return this;
        }

        public Observable<File> requestImage(Context context) {
            return Observable.<Uri>create(emitter -> {
                INSTANCE.pending = emitter;
                Intent intent = new Intent(context, HiddenActivity.class)
                        .putExtra(HiddenActivity.EXTRA_CAMERA, source == CAMERA);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }).map(uri -> copy(context, uri, new File(outputDir, System.currentTimeMillis() + ".jpg")));
        }

        private static File copy(Context context, Uri uri, File file) throws IOException {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
    }
}
