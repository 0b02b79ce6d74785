/*
 * Abstract binding base for the search history section: it keeps the FlexboxLayout taken from the
 * inflated layout and the bindable SearchHistoryViewModel that the generated subclass sets and
 * reads when it rebinds.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.search.edit.SearchHistoryViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of the search history section. tagLayout receives the keyword tags that the view model adds.
 */
public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout tagLayout;

    @Bindable
    protected SearchHistoryViewModel viewModel;

    /**
     * The local field count is handed to ViewDataBinding to size its observer slots, and the
     * implementation passes 2.
     */
    protected ItemSearchHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout tagLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
    }
}
