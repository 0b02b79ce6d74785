package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.aftersale.AfterSaleCommonViewModel;

/**
 * Base of the generic after-sale timeline entry. statusIndicator is the timeline dot whose selected
 * state the view model sets.
 */
public abstract class ItemAfterSaleCommonBinding extends ViewDataBinding {
    @NonNull
    public final View statusIndicator;

    @Bindable
    protected AfterSaleCommonViewModel viewModel;

    protected ItemAfterSaleCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View statusIndicator
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIndicator = statusIndicator;
    }
}
