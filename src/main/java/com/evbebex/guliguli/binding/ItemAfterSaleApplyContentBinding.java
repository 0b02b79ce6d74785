package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.AfterSaleApplyContentViewModel;

/**
 * Base of the submitted after-sale request row. It has no views that code reaches; the reason,
 * content and amount are bound from the view model.
 */
public abstract class ItemAfterSaleApplyContentBinding extends ViewDataBinding {

    @Bindable
    protected AfterSaleApplyContentViewModel viewModel;

    protected ItemAfterSaleApplyContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
