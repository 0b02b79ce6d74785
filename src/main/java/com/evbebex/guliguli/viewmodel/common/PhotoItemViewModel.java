/*
 * One photo tile that settles its image URL: an uploaded photo uses its path as the URL at once,
 * otherwise attach starts an upload and stores the URL it returns. The owner reads getImageUrl,
 * where an empty string means no URL yet, and hears removal requests through removeCallback with
 * the local path. onDestroy disposes a running upload.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.PhotoItemBinding;
import com.evbebex.guliguli.helper.ImageUploader;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.vmodel.BaseViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * 单项照片
 */
public class PhotoItemViewModel extends BaseViewModel<ViewInterface<PhotoItemBinding>> {
    /**
     * Both the upload source and the key the owner uses to find this tile on removal.
     */
    private String localPath;
    public ObservableField<String> imageUrl = new ObservableField<>("");

    private final Consumer<String> removeCallback;
    private Disposable subscription;
    private boolean isUploaded;

    public PhotoItemViewModel(String localPath, boolean isUploaded, Consumer<String> removeCallback) {
        this.localPath = localPath;
        this.removeCallback = removeCallback;
        this.isUploaded = isUploaded;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_choose_photo;
    }

    @Override
    public void onViewAttached(View view) {
        // isUploaded never changes after the constructor, so every attach of a not-uploaded item
        // calls upload.
        if (!isUploaded) {
            upload(localPath);
        } else {
            imageUrl.set(localPath);
        }
    }

    @SuppressLint("CheckResult")
    private void upload(String localPath) {
        // If the upload fails, the item is removed through removeCallback, so the owner stops
        // treating it as still uploading.
        subscription = ImageUploader.uploadImage(getContext(), localPath)
                .doOnNext(this::updateImageUrl)
                .subscribe(Functions.emptyConsumer(), throwable -> {
                    throwable.printStackTrace();
                    notifyRemove();
                });
    }

    private void updateImageUrl(String url) throws Exception {
        imageUrl.set(url);
    }

    public String getImageUrl() {
        return imageUrl.get();
    }

    /**
     * Without a callback nothing happens; an exception from the callback is printed, not rethrown.
     */
    public void notifyRemove() {
        if (removeCallback != null) {
            try {
                removeCallback.accept(localPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a live upload is disposed; disposing mid-upload stops any later URL from reaching
        // imageUrl.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
