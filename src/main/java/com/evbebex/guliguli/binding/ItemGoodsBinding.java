/*
 * Holds the located views and the OrderItemViewModel variable of one goods row; a subclass finds
 * the views, hands them to the constructor, and does the binding and click handling.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.view.widget.ImageTextView;
import com.evbebex.guliguli.aftersale.OrderItemViewModel;

public abstract class ItemGoodsBinding extends ViewDataBinding {
  @NonNull
    public final ImageView image;
  @NonNull
    public final TextView nameText;
  @NonNull
    public final ImageTextView tagView;
  @NonNull
    public final TextView priceText;
  @Bindable
    protected OrderItemViewModel viewModel;

  /**
   * _localFieldCount is how many observable slots the subclass registers.
   */
  protected ItemGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView nameText, ImageTextView tagView, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.nameText = nameText;
    this.tagView = tagView;
    this.priceText = priceText;
  }
}
