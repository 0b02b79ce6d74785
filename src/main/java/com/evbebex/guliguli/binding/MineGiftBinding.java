package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.MineGiftViewModel;

/**
 * Base of the register gift row on the personal centre page. It has no views that code reaches.
 */
public abstract class MineGiftBinding extends ViewDataBinding {

    @Bindable
    protected MineGiftViewModel viewModel;

    protected MineGiftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
