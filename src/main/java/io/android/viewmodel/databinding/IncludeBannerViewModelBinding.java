/*
 * Typed binding for include_banner_view_model, exposing the banner view and holding a
 * BannerViewModel as its data variable. The inflate overloads create that layout through
 * DataBindingUtil, with or without a parent and a binding component. The bind overloads attach to
 * a view already inflated from it, and the overloads without a component use the library default.
 * The subclass's setData stores the model and schedules the size rebind.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.viewmodel.R;
import io.android.viewmodel.common.BannerViewModel;

public abstract class IncludeBannerViewModelBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.ganguo.banner.Banner banner;

  /**
   * The last model given to setData, and what getData returns; it is null until then.
   */
  @Bindable
  protected BannerViewModel mData;

  protected IncludeBannerViewModelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
      , com.ganguo.banner.Banner banner) {
    super(bindingComponent, root_, localFieldCount);
    this.banner = banner;
  }
  public abstract void setData(@Nullable BannerViewModel data);
  @Nullable
  public BannerViewModel getData() {
    return mData;
  }

  @NonNull
  public static IncludeBannerViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeBannerViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated root is added to root, which must then be non-null;
    // with false, root only supplies layout params.
    return android.databinding.DataBindingUtil.<IncludeBannerViewModelBinding>inflate(inflater, R.layout.include_banner_view_model, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static IncludeBannerViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeBannerViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<IncludeBannerViewModelBinding>inflate(inflater, R.layout.include_banner_view_model, null, false, bindingComponent);
  }
  public static IncludeBannerViewModelBinding bind(@NonNull android.view.View view) {
    // The two-argument bind does the work; this one supplies the default component.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static IncludeBannerViewModelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (IncludeBannerViewModelBinding)bind(bindingComponent, view, R.layout.include_banner_view_model);
  }
}
