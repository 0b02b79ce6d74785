/*
 * Declares the header include of the email-check screen and the EditEmailViewModel slot, leaving
 * inflation and the binding of the model to a concrete subclass.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.account.bind.EditEmailViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the current-email check before a password change: the header include and an
 * EditEmailViewModel.
 */
public abstract class EditEmailBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding includeHeader;
    @Bindable
    protected EditEmailViewModel viewModel;

    protected EditEmailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding includeHeader) {
        super(bindingComponent, root, localFieldCount);
        this.includeHeader = includeHeader;
        // The include becomes contained only after includeHeader is assigned, so its rebinds run
        // together with this binding's.
        setContainedBinding(this.includeHeader);
    }
}
