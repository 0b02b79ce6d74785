/*
 * Declares the view references and view-model slot for a password registration screen's binding,
 * leaving the binding logic to a subclass. The constructor stores each view it is given. It also
 * registers the included header as a contained binding, so the header is managed along with this
 * one.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.ui.account.RegisterPasswordViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class RegisterPasswordBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final IncludeHeaderBinding includeHeader;

    @NonNull
    public final TextView addressTip;

    @NonNull
    public final TextView submitButton;

    @Bindable
    protected RegisterPasswordViewModel mViewModel;

    protected RegisterPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      EditText nameEdit, EditText phoneEdit, IncludeHeaderBinding includeHeader,
                                      TextView addressTip, TextView submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.includeHeader = includeHeader;
        // Without this call the header binding would not be tied to this binding.
        setContainedBinding(this.includeHeader);
        this.addressTip = addressTip;
        this.submitButton = submitButton;
    }

}
