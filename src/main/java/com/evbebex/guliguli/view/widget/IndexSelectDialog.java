/*
 * Bottom sheet dialog whose PhotoPickDialog view model receives the Integer consumer given to the
 * constructor; onViewAttached adds nothing.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;

import com.evbebex.guliguli.dialog.PhotoPickDialog;

import io.android.viewmodel.ui.dialog.BottomVModelDialog;
import io.android.vmodel.BaseViewModel;

public class IndexSelectDialog extends BottomVModelDialog {

    private io.reactivex.functions.Consumer<Integer> selectListener;

    public IndexSelectDialog(Context context, final io.reactivex.functions.Consumer<Integer> selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new PhotoPickDialog(selectListener);
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {

    }

}
