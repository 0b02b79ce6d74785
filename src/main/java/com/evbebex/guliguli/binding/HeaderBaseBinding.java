/*
 * Base for layouts that add only an included header to their own views. It exposes the header
 * binding and a bindable CreditPayViewModel slot, and its constructor registers the header as a
 * contained binding, so the include is tied to this parent.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.checkout.CreditPayViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  @NonNull
  public final IncludeHeaderBinding includeHeader;
  @Bindable
  protected CreditPayViewModel viewModel;

  protected HeaderBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              IncludeHeaderBinding includeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    setContainedBinding(this.includeHeader);
  }
}
