/*
 * Holds only the bindable ProductListFootViewModel; with no view fields, a subclass reaches none
 * of its views through this base.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.common.ProductListFootViewModel;

/**
 * Base for the end-of-list note, with a ProductListFootViewModel.
 */
public abstract class ProductListFootBinding extends ViewDataBinding {
    @Bindable
    protected ProductListFootViewModel viewModel;

    /**
     * No views are passed, only the count of observed fields.
     */
    protected ProductListFootBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
