package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.common.PhotoItemViewModel;

/**
 * Base of one photo tile in the photo picker grid. It has no views that code reaches.
 */
public abstract class PhotoItemBinding extends ViewDataBinding {

    @Bindable
    protected PhotoItemViewModel viewModel;

    protected PhotoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
