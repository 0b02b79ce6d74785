package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.SpellProductViewModel;

/**
 * Base of a group-buy product row. It has no views that code reaches.
 */
public abstract class SpellItemBinding extends ViewDataBinding {

    @Bindable
    protected SpellProductViewModel viewModel;

    protected SpellItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
