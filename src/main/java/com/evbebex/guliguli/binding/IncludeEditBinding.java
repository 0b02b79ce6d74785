/*
 * Abstract binding base for the address form. It exposes four EditTexts, a nested header binding
 * and a tip TextView as public final fields, and holds an AddressEditViewModel as a bindable
 * field. Subclasses pass the views in from their mapped bindings.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.AddressEditViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the address form: the zip-code halves, receiver name and contact phone inputs, the header
 * include, the address tip and an AddressEditViewModel.
 */
public abstract class IncludeEditBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is never null afterwards.
     */
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText receiverNameEdit;
    @NonNull
    public final EditText contactPhoneEdit;
    @NonNull
    public final IncludeHeaderBinding includeHeader;
    @NonNull
    public final TextView tvAddressTip;
    /**
     * Protected so the subclass setter can write it and its bind pass can read it.
     */
    @Bindable
    protected AddressEditViewModel viewModel;

    protected IncludeEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText nameEdit
            , EditText phoneEdit
            , EditText receiverNameEdit
            , EditText contactPhoneEdit
            , IncludeHeaderBinding includeHeader
            , TextView tvAddressTip) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.receiverNameEdit = receiverNameEdit;
        this.contactPhoneEdit = contactPhoneEdit;
        this.includeHeader = includeHeader;
        // Registers the header as a contained binding, so a rebind the header requests is routed
        // through this binding.
        setContainedBinding(this.includeHeader);
        this.tvAddressTip = tvAddressTip;
    }
}
