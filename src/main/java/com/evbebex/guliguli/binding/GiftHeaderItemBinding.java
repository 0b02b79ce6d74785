package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.GiftHeaderViewModel;

/**
 * Base of the heading row of the register gift page. It has no views that code reaches.
 */
public abstract class GiftHeaderItemBinding extends ViewDataBinding {

    @Bindable
    protected GiftHeaderViewModel viewModel;

    protected GiftHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
