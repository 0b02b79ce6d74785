/*
 * Holds typed references to the views of a goods detail layout together with the
 * ProductTitleViewModel bound to them. GoodsDetailBindingImpl locates the views, passes them to
 * the constructor in a fixed order and fills them from the view model.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.ProductTitleViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

public abstract class GoodsDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView imageText;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView postageText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView soldCountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View divider;
    @Bindable
    protected ProductTitleViewModel viewModel;

    /**
     * Only stores the views. _localFieldCount is the number of observable slots the subclass
     * registers, which is 8 in GoodsDetailBindingImpl.
     */
    protected GoodsDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageTextView imageText, RelativeLayout layout, TextView originalPriceText, TextView postageText, TextView priceText, TextView soldCountText, TextView titleText, TextView nameText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageText = imageText;
        this.layout = layout;
        this.originalPriceText = originalPriceText;
        this.postageText = postageText;
        this.priceText = priceText;
        this.soldCountText = soldCountText;
        this.titleText = titleText;
        this.nameText = nameText;
        this.divider = divider;
    }
}
