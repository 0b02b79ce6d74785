package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.ui.item.gift.GiftExchangeListViewModel;

/**
 * Base of the gift exchange list. productContainer receives the product rows, dividers and section
 * header that the view model adds.
 */
public abstract class ExchangeItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout productContainer;

    @Bindable
    protected GiftExchangeListViewModel viewModel;

    protected ExchangeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout productContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productContainer = productContainer;
    }
}
