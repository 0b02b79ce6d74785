/*
 * Holds, for a product list item layout, the bound OpenTodayProductViewModel and final references
 * to the item's views. SellPriceItemBinding is the subclass shown here: it resolves these views
 * through mapBindings, passes them up through the constructor and writes item in its setModel.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.product.list.OpenTodayProductViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class ProductItemBaseBinding extends ViewDataBinding {
    /**
     * SellPriceItemBinding.setModel writes this field, and it is read during binding and on
     * clicks. It stays null until a model is set.
     */
    @Bindable
    protected OpenTodayProductViewModel item;
    @NonNull
    public final View sellOutView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView sellCountView;
    @NonNull
    public final ImageTextView titleView;

    /**
     * Stores each view reference as passed. localFieldCount goes to ViewDataBinding;
     * SellPriceItemBinding passes 5, one for each observable slot it registers.
     */
    protected ProductItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View sellOutView, ImageView image, RelativeLayout container, RelativeLayout priceLayout, TextView priceView, TextView sellCountView, ImageTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.sellOutView = sellOutView;
        this.image = image;
        this.container = container;
        this.priceLayout = priceLayout;
        this.priceView = priceView;
        this.sellCountView = sellCountView;
        this.titleView = titleView;
    }
}
