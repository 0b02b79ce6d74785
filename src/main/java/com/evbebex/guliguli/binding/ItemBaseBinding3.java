/*
 * Abstract base holding the AddressItemViewModel that SwipeItemBinding assigns in setViewModel and
 * reads when binding text and handling clicks.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.AddressItemViewModel;

public abstract class ItemBaseBinding3 extends ViewDataBinding {
    @Bindable
    protected AddressItemViewModel viewModel;

    protected ItemBaseBinding3(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
