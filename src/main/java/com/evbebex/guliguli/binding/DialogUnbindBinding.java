/*
 * Holds just the UnbindAccountDialog slot; DialogUnbindAccountBinding passes in the views, assigns
 * the field and binds the panel background and the clicks.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.dialog.UnbindAccountDialog;

/**
 * Base for the unbind confirmation dialog, with an UnbindAccountDialog.
 */
public abstract class DialogUnbindBinding extends ViewDataBinding {
    @Bindable
    protected UnbindAccountDialog viewModel;

    /**
     * Its subclass passes 1, the slot for the dialog.
     */
    protected DialogUnbindBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
