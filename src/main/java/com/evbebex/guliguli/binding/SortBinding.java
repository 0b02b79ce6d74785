/*
 * Holds the sort bar's price and sales arrow images and the SortViewModel for a subclass to bind;
 * both images are handed in through the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.viewmodel.common.SortViewModel;

/**
 * Base for the sort bar: the price and sales arrows SortViewModel switches.
 */
public abstract class SortBinding extends ViewDataBinding {
    @NonNull
    public final ImageView priceView;
    @NonNull
    public final ImageView salesView;
    @Bindable
    protected SortViewModel viewModel;

    protected SortBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView priceView
            , ImageView salesView) {
        // The two ImageViews are plain views, so neither is linked as a contained binding.
        super(bindingComponent, root, localFieldCount);
        this.priceView = priceView;
        this.salesView = salesView;
    }
}
