/*
 * Base binding for the search bar, holding the search input, the back button and a bindable
 * ResultSearchEditViewModel; SearchBarBindingImpl finds the views and passes them, with its
 * listener-slot count, to the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class SearchBarBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView backButton;

    /**
     * Subclasses fill this through setViewModel.
     */
    @Bindable
    protected com.evbebex.guliguli.search.edit.ResultSearchEditViewModel viewModel;

    protected SearchBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText searchInput, ImageView backButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.backButton = backButton;
    }
}
