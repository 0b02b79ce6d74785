package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.catalog.CatalogViewModel;

/**
 * Base of a category tab row. itemLayout takes the click listener and nameView the selected state,
 * both set by the view model.
 */
public abstract class CatalogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView nameView;

    @Bindable
    protected CatalogViewModel viewModel;

    protected CatalogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemLayout
        , TextView nameView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.nameView = nameView;
    }
}
