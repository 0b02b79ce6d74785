package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.ReturnStateViewModel;

/**
 * Base of the description row of the after-sale form. It has no views that code reaches.
 */
public abstract class ReturnStateBinding extends ViewDataBinding {

    @Bindable
    protected ReturnStateViewModel viewModel;

    protected ReturnStateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
