/*
 * Holds typed references to the views of a SKU item layout (a divider, icon, title, subtitle,
 * image text and price) together with the HotSellViewModel they display. The views are handed in
 * through the constructor and kept as final fields.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.product.list.HotSellViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class SkuItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageTextView imageText;
    @NonNull
    public final TextView priceText;
    @Bindable
    protected HotSellViewModel viewModel;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores the
     * six views in the order given.
     */
    protected SkuItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View divider, ImageView icon, TextView titleText, TextView subtitleText, ImageTextView imageText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageText = imageText;
        this.priceText = priceText;
    }
}
