/*
 * Holds the views of the bound-accounts screen, which a concrete binding supplies through the
 * constructor, and the BindAccountPage slot that the subclass fills when it binds.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.account.bind.BindAccountPage;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the bound-accounts screen: the header include and a BindAccountPage.
 */
public abstract class BindAccountBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding headerBinding;
    @Bindable
    protected BindAccountPage viewModel;

    protected BindAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        // Registering the header include as contained makes its rebinds run as part of this
        // binding. It has to follow the field assignment, or the call would pass the unset field.
        setContainedBinding(this.headerBinding);
    }
}
