package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.aftersale.PackageViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of one package in the package list. imageContainer receives the product images that the view
 * model adds.
 */
public abstract class LogisticsItemBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout imageContainer;

    @Bindable
    protected PackageViewModel viewModel;

    protected LogisticsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout imageContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
    }
}
