/*
 * Supplies the title text view to subclasses, such as DialogGiftBinding, which finds it by id, and
 * holds the ConfirmDialog that a subclass's setter assigns.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.dialog.ConfirmDialog;

/**
 * Base for the gift prompt dialog: the title read by ConfirmDialog.
 */
public abstract class DialogPhotoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ConfirmDialog viewModel;

    protected DialogPhotoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        // The title is stored as given, with no tag clearing here; that step is left to the
        // subclass.
        this.tvTitle = tvTitle;
    }
}
