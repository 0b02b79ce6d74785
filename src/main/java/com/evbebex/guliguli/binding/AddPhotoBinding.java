package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.common.AddPhotoViewModel;

/**
 * Base of the add tile at the end of the photo picker grid. It has no views that code reaches.
 */
public abstract class AddPhotoBinding extends ViewDataBinding {

    @Bindable
    protected AddPhotoViewModel viewModel;

    protected AddPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
