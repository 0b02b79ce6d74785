package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.aftersale.ReturnGoodsSuccessViewModel;

/**
 * Base of the accepted-return timeline entry. statusIndicator is the timeline dot whose selected
 * state the view model sets.
 */
public abstract class ItemAfterSaleCheckSuccessBinding extends ViewDataBinding {
    @NonNull
    public final View statusIndicator;

    @Bindable
    protected ReturnGoodsSuccessViewModel viewModel;

    protected ItemAfterSaleCheckSuccessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View statusIndicator
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIndicator = statusIndicator;
    }
}
