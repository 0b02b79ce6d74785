package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.catalog.ImageItemViewModel;

/**
 * Base of a row that shows one image. imageView takes the click listener set by the view model.
 */
public abstract class ImageViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @Bindable
    protected ImageItemViewModel viewModel;

    protected ImageViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
