/*
 * Abstract data-binding base for a two-field form driven by a ResetPasswordViewModel. It holds the
 * view model for subclasses to bind and keeps the two edit texts, the submit text and the included
 * header that a subclass passes to its constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.account.ResetPasswordViewModel;

public abstract class RegisterFormBinding extends android.databinding.ViewDataBinding {
    // bound data
    @Bindable protected ResetPasswordViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final io.android.viewmodel.databinding.IncludeHeaderBinding headerBinding;
    @NonNull
    public final android.widget.TextView submitText;

    protected RegisterFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText nameInput, android.widget.EditText passwordInput, io.android.viewmodel.databinding.IncludeHeaderBinding headerBinding, android.widget.TextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.headerBinding = headerBinding;
        // Makes this binding the header's container, so rebind requests from the header are routed
        // through this binding.
        setContainedBinding(this.headerBinding);
        this.submitText = submitText;
    }
}
