package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.MainTabViewModel;

/**
 * Base of a bottom tab of the main page. It has no views that code reaches.
 */
public abstract class MainTabItemBinding extends ViewDataBinding {

    @Bindable
    protected MainTabViewModel viewModel;

    protected MainTabItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
