package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.CollectItemViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * Base of a favourite product row. imageView is the title text with the nation icon, which the view
 * model writes on attach.
 */
public abstract class CollectItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView imageView;

    @Bindable
    protected CollectItemViewModel viewModel;

    protected CollectItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageTextView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
