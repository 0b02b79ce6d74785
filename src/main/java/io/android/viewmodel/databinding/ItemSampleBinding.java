/*
 * Gives typed access to the item_sample layout and the ItemSampleVModel shown in it. Every inflate
 * and bind overload ends in DataBindingUtil or the base bind helper with that layout's id. The
 * shorter overloads fill in DataBindingUtil's default component, and the result is cast to this
 * type. The bound model lives in the protected mData field: a subclass assigns it in setData and
 * getData reads it back.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.android.viewmodel.common.item.ItemSampleVModel;

/**
 * Abstract so a subclass supplies setData, which must both store the model in mData and schedule
 * the view update.
 */
public abstract class ItemSampleBinding extends ViewDataBinding {
  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding returned for item_sample is not an
    // ItemSampleBinding.
    return (ItemSampleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, io.android.viewmodel.R.layout.item_sample, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is null and attachToRoot is false, so the view comes back detached and the caller
    // must add it to a parent.
    return (ItemSampleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, io.android.viewmodel.R.layout.item_sample, null, false, component);
  }

  public static ItemSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSampleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_sample layout for the cast to hold.
    return (ItemSampleBinding)bind(component, view, io.android.viewmodel.R.layout.item_sample);
  }

  /**
   * localFieldCount sizes the base class's table of watched observables; the concrete binding
   * passes 2.
   */
  protected ItemSampleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setData(@Nullable ItemSampleVModel data);

  @Nullable
  public ItemSampleVModel getData() {
    return mData;
  }

  @Bindable
  protected ItemSampleVModel mData;
}
