/*
 * Abstract binding base for a keyword tag section, holding the FlexboxLayout from the inflated
 * layout and the bindable SearchTagViewModel that the generated subclass sets and reads on rebind.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.search.edit.SearchTagViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of a keyword tag section. tagLayout receives the tags that the view model adds.
 */
public abstract class ItemSearchTagBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout tagLayout;

    @Bindable
    protected SearchTagViewModel viewModel;

    /**
     * The local field count sizes ViewDataBinding's observer slots, and the implementation passes
     * 2.
     */
    protected ItemSearchTagBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout tagLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
    }
}
