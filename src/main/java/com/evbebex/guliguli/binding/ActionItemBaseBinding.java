/*
 * Declares the bindable BrandPrefixItemViewModel slot that ActionItemBinding assigns in
 * setViewModel. The constructor only passes the component, root view and observable-slot count on
 * to ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.brandhall.BrandPrefixItemViewModel;

public abstract class ActionItemBaseBinding extends ViewDataBinding {

    protected ActionItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
       super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected BrandPrefixItemViewModel viewModel;
}
