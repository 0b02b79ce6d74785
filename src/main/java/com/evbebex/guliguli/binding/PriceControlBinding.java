/*
 * Declares the decrease button, price text and increase text of a price control, together with its
 * bindable CartActionViewModel; the protected constructor sets each view once for
 * PriceControlBindingImpl.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public abstract class PriceControlBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton decreaseButton;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView increaseText;

    /**
     * Null until setItem assigns it, which the click handling checks for.
     */
    @Bindable
    protected com.evbebex.guliguli.cart.CartActionViewModel item;

    protected PriceControlBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageButton decreaseButton
            , TextView priceText
            , TextView increaseText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.decreaseButton = decreaseButton;
        this.priceText = priceText;
        this.increaseText = increaseText;
    }
}
