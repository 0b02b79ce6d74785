/*
 * Abstract base for product-item bindings. It holds the bindable ProductViewModel and eight view
 * references that a concrete binding such as ItemSellBinding picks out of its own binding array
 * and passes up. Subclasses fill item in their setItem and read it when binding views and handling
 * clicks.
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

import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * 基类
 */
public abstract class ItemBaseBinding2 extends ViewDataBinding {

    /**
     * Null until a subclass's setItem stores a model. ItemSellBinding reads it in executeBindings
     * and in its click callback.
     */
    @Bindable
    protected ProductViewModel item;
    @NonNull
    public final ImageTextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView sellCountText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout header;

    /**
     * localFieldCount is the number of observable slots the subclass registers. The views are
     * stored exactly as passed, so the subclass decides which inflated view fills each role.
     */
    protected ItemBaseBinding2(DataBindingComponent bindingComponent,
                               View root,
                               int localFieldCount,
                               FrameLayout frame,
                               View divider,
                               ImageView icon,
                               RelativeLayout header,
                               TextView priceText,
                               TextView originalPriceText,
                               TextView sellCountText,
                               ImageTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.divider = divider;
        this.icon = icon;
        this.header = header;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.sellCountText = sellCountText;
        this.titleText = titleText;
    }

}
