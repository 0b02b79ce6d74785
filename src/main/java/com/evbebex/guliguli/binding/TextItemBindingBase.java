/*
 * Abstract base for bindings that show a TabViewModel in one TextView. It stores the view and
 * holds the model in itemViewModel, which subclasses assign in their setter and read while
 * binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.ui.item.gift.TabViewModel;

public abstract class TextItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected TabViewModel itemViewModel;

    protected TextItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
