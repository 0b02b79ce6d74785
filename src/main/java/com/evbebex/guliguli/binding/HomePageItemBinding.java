package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.ui.item.HomePageViewModel;

/**
 * Base of a home page tab. label is the text the view model scales when the tab is highlighted.
 */
public abstract class HomePageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    @Bindable
    protected HomePageViewModel viewModel;

    protected HomePageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
