/*
 * Keeps the register gift list's productContainer as a final field, plus a bindable
 * GiftProductListViewModel slot for a subclass. The constructor only passes the component, root
 * and observable slot count up, then stores the container.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.ui.item.gift.GiftProductListViewModel;

/**
 * Base of the register gift list. productContainer receives the product rows that the view model
 * adds.
 */
public abstract class GiftExchangeItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout productContainer;

    @Bindable
    protected GiftProductListViewModel viewModel;

    protected GiftExchangeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout productContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productContainer = productContainer;
    }
}
