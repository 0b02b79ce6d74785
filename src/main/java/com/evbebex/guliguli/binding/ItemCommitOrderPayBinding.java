package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.CommitOrderPayViewModel;

/**
 * Base of the postage and total row on the order confirmation page. It has no views that code
 * reaches.
 */
public abstract class ItemCommitOrderPayBinding extends ViewDataBinding {

    @Bindable
    protected CommitOrderPayViewModel viewModel;

    protected ItemCommitOrderPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
