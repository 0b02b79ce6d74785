package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.aftersale.OrderDetailContentViewModel;

/**
 * Base of the status, receiver and product block of the order detail page. ivStatus is the status
 * icon, llProducts receives the product rows and layoutProducts is the block the view model hides
 * when there are none.
 */
public abstract class ItemOrderDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout layoutProducts;
    @NonNull
    public final LinearLayout llProducts;

    @Bindable
    protected OrderDetailContentViewModel viewModel;

    protected ItemOrderDetailContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivStatus
        , LinearLayout layoutProducts
        , LinearLayout llProducts
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.layoutProducts = layoutProducts;
        this.llProducts = llProducts;
    }
}
