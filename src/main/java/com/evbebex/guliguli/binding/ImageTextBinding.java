/*
 * Abstract data-binding base that keeps the ImageTextView passed to its constructor and a bindable
 * MessageOrderInfoViewModel slot. InfoCardBinding extends it, filling the slot and driving the
 * binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.item.gift.MessageOrderInfoViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView imageTextView;
    @Bindable
    protected MessageOrderInfoViewModel mViewModel;

    protected ImageTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageTextView imageTextView) {
        super(bindingComponent, root, localFieldCount);
        this.imageTextView = imageTextView;
    }
}
