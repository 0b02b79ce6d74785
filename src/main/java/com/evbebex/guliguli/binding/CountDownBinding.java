package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

/**
 * Base for the count-down row; it declares no views and holds a CountDownViewModel.
 */
public abstract class CountDownBinding extends ViewDataBinding {
    @Bindable
    protected CountDownViewModel item;

    protected CountDownBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
