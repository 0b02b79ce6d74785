/*
 * Declares the bindable AttributeContentViewModel slot that PriceBinding assigns in setViewModel.
 * The constructor only forwards its arguments to ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.attribute.AttributeContentViewModel;

public abstract class PriceBaseBinding extends ViewDataBinding {

    protected PriceBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
       super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected AttributeContentViewModel viewModel;
}
