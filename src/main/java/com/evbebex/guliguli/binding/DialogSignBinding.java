/*
 * Declares only the SignDialog slot; DialogSignBindingImpl supplies the views and writes the field
 * in its setViewModel.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.dialog.SignDialog;

/**
 * Base for the sign-in result dialog, with a SignDialog.
 */
public abstract class DialogSignBinding extends ViewDataBinding {
    @Bindable
    protected SignDialog viewModel;

    /**
     * The subclass passes 2 here: one slot for the dialog and one for its message field.
     */
    protected DialogSignBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
