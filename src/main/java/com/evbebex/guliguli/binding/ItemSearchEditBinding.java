/*
 * Holds the back button, the search input, the clear button and the search-edit view model of the
 * search bar. Subclasses find the views in the inflated layout and pass them up through the
 * constructor, together with their own observer slot count.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.search.edit.SearchEditSubmitViewModel;

/**
 * Base of the search bar of the search page. backButton, searchInput and clearButton are wired by
 * the view model.
 */
public abstract class ItemSearchEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView clearButton;

    /**
     * Subclasses set this in setViewModel; this class only stores it.
     */
    @Bindable
    protected SearchEditSubmitViewModel viewModel;

    /**
     * _localFieldCount is the number of observer slots the subclass uses, and ViewDataBinding
     * sizes its listener storage from it.
     */
    protected ItemSearchEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , EditText searchInput
        , TextView clearButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
    }
}
