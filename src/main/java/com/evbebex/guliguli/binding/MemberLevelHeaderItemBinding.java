package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.MemberLevelHeaderViewModel;

/**
 * Base of the heading row of the member level page. It has no views that code reaches.
 */
public abstract class MemberLevelHeaderItemBinding extends ViewDataBinding {

    @Bindable
    protected MemberLevelHeaderViewModel viewModel;

    protected MemberLevelHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
