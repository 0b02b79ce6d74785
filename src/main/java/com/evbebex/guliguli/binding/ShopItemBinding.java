/*
 * Holds typed references to the views of a shop item layout and the ProductExchangeViewModel shown
 * in them. ShopItemBindingImpl supplies the views and binds the model's fields to them.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.aftersale.ProductExchangeViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class ShopItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageTextView imageText;
    /**
     * Set through ShopItemBindingImpl.setShop, and read again on every rebind and on every click.
     */
    @Bindable
    protected ProductExchangeViewModel viewModel;

    /**
     * _localFieldCount is 6 in ShopItemBindingImpl, one per observed slot.
     */
    protected ShopItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, TextView nameText, TextView priceText, ImageTextView imageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.imageText = imageText;
    }
}
