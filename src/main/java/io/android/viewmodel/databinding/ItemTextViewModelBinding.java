/*
 * Gives typed access to the item_text_view_model layout and its TextViewModel. Each inflate and
 * bind overload passes that layout's id to DataBindingUtil or the base bind helper, using the
 * default component when none is given, and casts the result. The model sits in the protected
 * mData field, which a subclass assigns in setData and getData returns.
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

import io.android.viewmodel.common.TextViewModel;

/**
 * Abstract so a subclass implements setData, storing the model in mData and scheduling the update.
 */
public abstract class ItemTextViewModelBinding extends ViewDataBinding {
  @NonNull
  public static ItemTextViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the binding returned for this layout is not this type.
    return (ItemTextViewModelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, io.android.viewmodel.R.layout.item_text_view_model, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and attachToRoot false, the caller must attach the returned view.
    return (ItemTextViewModelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, io.android.viewmodel.R.layout.item_text_view_model, null, false, component);
  }

  public static ItemTextViewModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTextViewModelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_text_view_model layout.
    return (ItemTextViewModelBinding)bind(component, view, io.android.viewmodel.R.layout.item_text_view_model);
  }

  /**
   * The concrete binding passes 1, matching its single watched slot.
   */
  protected ItemTextViewModelBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setData(@Nullable TextViewModel data);

  @Nullable
  public TextViewModel getData() {
    return mData;
  }

  @Bindable
  protected TextViewModel mData;
}
