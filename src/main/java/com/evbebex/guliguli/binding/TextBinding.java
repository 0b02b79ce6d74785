/*
 * Abstract data-binding base that stores one TextView and a bindable MineCenterItemViewModel slot.
 * ImageTextRowBinding extends it, setting the view model and binding textView to the model's
 * count.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.ui.item.gift.MineCenterItemViewModel;

public abstract class TextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected MineCenterItemViewModel mViewModel;

    protected TextBinding(DataBindingComponent bindingComponent, View root,
                          int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
