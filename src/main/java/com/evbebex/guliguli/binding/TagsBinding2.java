/*
 * Base binding holding a FlexboxLayout tag container and a bindable ReturnOtherMethodViewModel; a
 * subclass supplies the container view and its listener-slot count through the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsBinding2 extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout tagContainer;

    /**
     * Left for subclasses to set; nothing in this class reads it.
     */
    @Bindable
    protected com.evbebex.guliguli.aftersale.ReturnOtherMethodViewModel viewModel;

    protected TagsBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FlexboxLayout tagContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tagContainer = tagContainer;
    }
}
