/*
 * Stores the bind-account form's three inputs and its header include, which a subclass finds and
 * passes in, as public final fields. The bindable view model is protected, so the subclass sets
 * and reads it.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.ui.account.BindAccountViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the bind-account form: email, password and confirm inputs, the header include and a
 * BindAccountViewModel.
 */
public abstract class BaseEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText passwordConfirmInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final IncludeHeaderBinding headerBinding;
    @Bindable
    protected BindAccountViewModel viewModel;

    protected BaseEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText passwordConfirmInput
            , EditText passwordInput
            , EditText emailInput
            , IncludeHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.passwordConfirmInput = passwordConfirmInput;
        this.passwordInput = passwordInput;
        this.emailInput = emailInput;
        this.headerBinding = headerBinding;
        // The header is the only included binding here. Registering it as contained routes its
        // rebind requests through this binding, so both bind in one pass.
        setContainedBinding(this.headerBinding);
    }
}
