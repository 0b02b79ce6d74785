/*
 * Holds one titleText view and a CountDownViewModel variable for a header row; the view is passed
 * in through the constructor and fixed thereafter.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

public abstract class ItemHeaderBinding2 extends ViewDataBinding {
  @NonNull
    public final TextView titleText;
  @Bindable
    protected CountDownViewModel viewModel;

  protected ItemHeaderBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
