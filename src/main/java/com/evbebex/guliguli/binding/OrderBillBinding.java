package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.OrderBillViewModel;

/**
 * Base of the order number and times row of the order detail page. It has no views that code
 * reaches.
 */
public abstract class OrderBillBinding extends ViewDataBinding {

    @Bindable
    protected OrderBillViewModel viewModel;

    protected OrderBillBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
