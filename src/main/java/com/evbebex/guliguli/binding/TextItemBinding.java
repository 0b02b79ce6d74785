/*
 * Abstract data-binding base for a layout with one TextView. Subclasses hand that view to the
 * constructor, which stores it in the public final field after the superclass setup. They also
 * bind a TextViewModel2 through the bindable viewModel field.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.viewmodel.common.TextViewModel2;

/**
 * Base for a rich-text block: the TextView TextViewModel2 renders into.
 */
public abstract class TextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected TextViewModel2 viewModel;

    protected TextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
