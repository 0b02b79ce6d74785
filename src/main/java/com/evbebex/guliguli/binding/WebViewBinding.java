/*
 * Abstract data-binding base that exposes no view fields, only the bindable WebViewModel2 slot.
 * Its constructor passes the component, root and local field count unchanged to ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.common.WebViewModel2;

/**
 * Base for the product detail page view, with a WebViewModel2.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    @Bindable
    protected WebViewModel2 viewModel;

    protected WebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
