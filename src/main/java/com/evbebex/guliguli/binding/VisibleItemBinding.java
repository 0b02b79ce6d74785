/*
 * Base for a catalog row binding that holds only the bindable CartCatalogViewModel;
 * VisibleItemBindingImpl keeps the views.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class VisibleItemBinding extends ViewDataBinding {

    @Bindable
    protected com.evbebex.guliguli.cart.CartCatalogViewModel item;

    protected VisibleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
