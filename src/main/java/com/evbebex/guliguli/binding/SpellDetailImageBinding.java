package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.GroupBuyViewModel2;

/**
 * Base of the open group block on the product page. avatarGroup is the included avatar row that the
 * view model binds.
 */
public abstract class SpellDetailImageBinding extends ViewDataBinding {
    @Nullable
    public final ChoosePhotoBinding avatarGroup;

    @Bindable
    protected GroupBuyViewModel2 viewModel;

    protected SpellDetailImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ChoosePhotoBinding avatarGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarGroup = avatarGroup;
        setContainedBinding(this.avatarGroup);
    }
}
