/*
 * Holds the OrderTagViewModel variable for a simple row; it exposes no view fields, so its
 * subclass keeps the views private and does all the binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.OrderTagViewModel;

public abstract class ItemSimpleBinding extends ViewDataBinding {
  @Bindable
    protected OrderTagViewModel viewModel;

  protected ItemSimpleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
