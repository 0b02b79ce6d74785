/*
 * Typed binding for include_common_loading, exposing its progress bar as loadingView and holding a
 * CommonLoadingVModel as the data variable. The inflate overloads create the layout through
 * DataBindingUtil, with or without a parent and a binding component. The bind overloads attach to
 * a view already inflated from it, and the overloads without a component use the library default.
 * Subclasses implement setData.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.viewmodel.R;
import io.android.viewmodel.common.CommonLoadingVModel;

public abstract class IncludeCommonLoadingBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final me.zhanghai.android.materialprogressbar.MaterialProgressBar loadingView;

  /**
   * Holds the last model given to setData and is what getData returns; it is null before that.
   */
  @Bindable
  protected CommonLoadingVModel mData;

  protected IncludeCommonLoadingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
      , me.zhanghai.android.materialprogressbar.MaterialProgressBar loadingView) {
    super(bindingComponent, root_, localFieldCount);
    this.loadingView = loadingView;
  }
  public abstract void setData(@Nullable CommonLoadingVModel data);
  @Nullable
  public CommonLoadingVModel getData() {
    return mData;
  }

  @NonNull
  public static IncludeCommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeCommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout params.
    return android.databinding.DataBindingUtil.<IncludeCommonLoadingBinding>inflate(inflater, R.layout.include_common_loading, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static IncludeCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeCommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Without a parent, the layout's root is neither attached nor given layout params derived from
    // a parent.
    return android.databinding.DataBindingUtil.<IncludeCommonLoadingBinding>inflate(inflater, R.layout.include_common_loading, null, false, bindingComponent);
  }
  public static IncludeCommonLoadingBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static IncludeCommonLoadingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The result is cast to the typed binding for a view bound to this layout.
    return (IncludeCommonLoadingBinding)bind(bindingComponent, view, R.layout.include_common_loading);
  }
}
