/*
 * Abstract base holding a bindable EmptyViewModel and the layout's root LinearLayout as container;
 * CoverItemBinding supplies the container from its mapped views and binds item's text and icon.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.viewmodel.common.EmptyViewModel;

public abstract class ItemCoverBaseBinding extends ViewDataBinding {

    @Bindable
    protected EmptyViewModel item;

    @NonNull
    public final LinearLayout container;

    protected ItemCoverBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, 
            LinearLayout container
            ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.container = container;
    }
}
