/*
 * Holds the change-phone layout's views that other code reaches by field, plus a bindable
 * EditPhoneViewModel slot for a subclass to fill. The constructor only stores the views and links
 * the header include.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.EditPhoneViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the change-phone screen: the header include and the code button read by
 * EditPhoneViewModel.
 */
public abstract class EditPhoneBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding includeHeader;
    @NonNull
    public final TextView tvCode;
    @Bindable
    protected EditPhoneViewModel viewModel;

    protected EditPhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding includeHeader
            , TextView tvCode) {
        super(bindingComponent, root, localFieldCount);
        this.includeHeader = includeHeader;
        // Marks the header binding as contained, so its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.includeHeader);
        this.tvCode = tvCode;
    }
}
