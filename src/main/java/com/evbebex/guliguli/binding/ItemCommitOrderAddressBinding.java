package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.CommitOrderAddressViewModel;

/**
 * Base of the delivery address row on the order confirmation page. It has no views that code
 * reaches.
 */
public abstract class ItemCommitOrderAddressBinding extends ViewDataBinding {

    @Bindable
    protected CommitOrderAddressViewModel viewModel;

    protected ItemCommitOrderAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
