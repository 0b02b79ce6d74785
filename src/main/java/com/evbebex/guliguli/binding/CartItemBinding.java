/*
 * Holds the views of a swipeable cart row and the CartItemViewModel bound to it, as the base that
 * CartItemBindingImpl fills in. Every view field is final and set once by the protected
 * constructor, which forwards the binding component, root and observable slot count to
 * ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class CartItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeMenu;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageTextView nameView;
    @NonNull
    public final TextView priceText;

    /**
     * The bound view model. Subclasses assign it in setItem and read it when binding and on
     * clicks, so it is null until an item is set.
     */
    @Bindable
    protected com.evbebex.guliguli.cart.CartItemViewModel item;

    protected CartItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageButton actionButton
            , ImageView imageView
            , ImageView secondImageView
            , com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeMenu
            , TextView titleText
            , ImageTextView nameView
            , TextView priceText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.swipeMenu = swipeMenu;
        this.titleText = titleText;
        this.nameView = nameView;
        this.priceText = priceText;
    }
}
