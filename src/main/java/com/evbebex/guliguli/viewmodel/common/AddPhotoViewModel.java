/*
 * Item model for the add-photo tile: it shows the add-tile layout, and each triggerCallback call
 * passes true to the consumer given at construction.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AddPhotoBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;

public class AddPhotoViewModel extends BaseViewModel<ViewInterface<AddPhotoBinding>> {

    private Consumer<Boolean> callback;

    public AddPhotoViewModel(Consumer<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_choose_photo_add;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Does nothing when no callback was given; an exception thrown by the consumer is printed and
     * swallowed, so it never reaches the caller.
     */
    public void triggerCallback() {
        if (callback != null) {
            try {
                callback.accept(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
