package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.aftersale.OrderSummaryViewModel;

/**
 * Base of an order in the order list. productContainer receives the product rows and orderAction is
 * the included action bar, both filled by the view model.
 */
public abstract class OrderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout productContainer;
    @Nullable
    public final OrderActionBinding orderAction;

    @Bindable
    protected OrderSummaryViewModel viewModel;

    protected OrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout productContainer
        , OrderActionBinding orderAction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productContainer = productContainer;
        this.orderAction = orderAction;
        setContainedBinding(this.orderAction);
    }
}
