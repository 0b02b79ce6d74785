/*
 * Abstract base for a binding that exposes an ImageView and a TextView as final public fields,
 * plus a bindable ProductActionViewModel item for subclasses to fill in.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.ProductActionViewModel;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Protected and non-final so a concrete binding's setter can replace it.
     */
    @Bindable
    protected ProductActionViewModel item;

    protected ImageTextBaseBinding(android.databinding.DataBindingComponent bindingComponent,
                                   View root, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
