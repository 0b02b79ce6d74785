/*
 * Holds, for a product card layout, the bound RecommendProductViewModel and final references to
 * the card's views. A concrete subclass resolves these views from the inflated layout and passes
 * them up through the constructor. That subclass is then left to write item and to run the
 * bindings.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.product.list.RecommendProductViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class ProductCardBaseBinding extends ViewDataBinding {
    /**
     * Bindable view model for the card. Nothing here assigns it, so it stays null until a subclass
     * sets it.
     */
    @Bindable
    protected RecommendProductViewModel item;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView sellCountView;
    @NonNull
    public final ImageTextView titleImage;

    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observable slots the
     * subclass may register with updateRegistration. Each view argument is stored exactly as
     * given.
     */
    protected ProductCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container, View divider, ImageView image, RelativeLayout priceLayout, TextView titleView, TextView priceView, TextView sellCountView, ImageTextView titleImage) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.image = image;
        this.priceLayout = priceLayout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.sellCountView = sellCountView;
        this.titleImage = titleImage;
    }
}
