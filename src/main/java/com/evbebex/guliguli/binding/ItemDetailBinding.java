/*
 * Holds the located views and the view model variable for one product row; a subclass finds the
 * views, passes them to the constructor, and does the binding.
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
import com.evbebex.guliguli.aftersale.OrderProductViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {
  @NonNull
    public final ImageView image;
  @NonNull
    public final TextView titleText;
  @NonNull
    public final TextView subtitleText;
  @NonNull
    public final ImageTextView countView;
  @NonNull
    public final TextView priceText;
  @Bindable
    protected OrderProductViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ItemDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleText, TextView subtitleText, ImageTextView countView,
      TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countView = countView;
    this.priceText = priceText;
  }
}
