/*
 * Abstract data-binding base for a one-field email form. It holds a ResetPasswordEmailViewModel
 * for subclasses to bind, plus the input EditText and the included header binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.account.ResetPasswordEmailViewModel;

public abstract class PasswordFormBinding extends android.databinding.ViewDataBinding {
    // bound data
    @Bindable protected ResetPasswordEmailViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.EditText inputText;
    @NonNull
    public final io.android.viewmodel.databinding.IncludeHeaderBinding headerBinding;

    protected PasswordFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText inputText, io.android.viewmodel.databinding.IncludeHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.headerBinding = headerBinding;
        // Makes this binding the header's container, so rebind requests from the header are routed
        // through this one.
        setContainedBinding(this.headerBinding);
    }
}
