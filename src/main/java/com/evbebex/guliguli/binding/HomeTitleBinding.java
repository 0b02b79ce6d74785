package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.product.list.HomeTitleViewModel;

/**
 * Base of a section title row on the home page. It has no views that code reaches.
 */
public abstract class HomeTitleBinding extends ViewDataBinding {

    @Bindable
    protected HomeTitleViewModel viewModel;

    protected HomeTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
