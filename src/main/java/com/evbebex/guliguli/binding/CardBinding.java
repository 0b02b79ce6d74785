package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.MessageInfoViewModel;

/**
 * Base of a system message card. It has no views that code reaches; the subclass binds the
 * MessageInfoViewModel.
 */
public abstract class CardBinding extends ViewDataBinding {

    @Bindable
    protected MessageInfoViewModel mViewModel;

    protected CardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
