package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.ReturnReasonViewModel;

/**
 * Base of the return reason row of the after-sale form. It has no views that code reaches.
 */
public abstract class ReturnReasonBinding extends ViewDataBinding {

    @Bindable
    protected ReturnReasonViewModel viewModel;

    protected ReturnReasonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
