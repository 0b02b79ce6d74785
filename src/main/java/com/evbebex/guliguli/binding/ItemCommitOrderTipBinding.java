package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.CommitOrderTipViewModel;

/**
 * Base of the customs notice row on the order confirmation page. It has no views that code reaches.
 */
public abstract class ItemCommitOrderTipBinding extends ViewDataBinding {

    @Bindable
    protected CommitOrderTipViewModel viewModel;

    protected ItemCommitOrderTipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
