/*
 * Abstract base holding a bindable HomeSearchViewModel; ClickableItemBinding extends it, assigns
 * item in setItem and reads it when a click arrives.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.entry.search.HomeSearchViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    @Bindable
    protected HomeSearchViewModel item;

    protected ItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount 
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
