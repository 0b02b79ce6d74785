/*
 * Gives access to the pager of the include_resuse_view_pager layout and to the
 * CommonViewPagerVModel shown in it. Each inflate and bind overload that takes no
 * DataBindingComponent passes the default one on, and all of them end in DataBindingUtil, which
 * builds the concrete binding for this layout. Storing the view model is left to that concrete
 * subclass through setData.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.viewmodel.R;
import io.android.viewmodel.common.CommonViewPagerVModel;

/**
 * Binding for include_resuse_view_pager; exposes the pager as viewPager.
 */
public abstract class IncludeResuseViewPagerBinding extends android.databinding.ViewDataBinding {
  /**
   * The root view of the layout, set once by the constructor.
   */
  @NonNull
  public final com.ganguo.tab.view.ControlScrollViewPager viewPager;

  /**
   * Set only by the subclass's setData; getData returns null until then.
   */
  @Bindable
  protected CommonViewPagerVModel mData;

  /**
   * localFieldCount is the number of observable field slots the subclass tracks, one for
   * IncludeResuseViewPagerBindingImpl.
   */
  protected IncludeResuseViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
      , com.ganguo.tab.view.ControlScrollViewPager viewPager) {
    super(bindingComponent, root_, localFieldCount);
    this.viewPager = viewPager;
  }
  public abstract void setData(@Nullable CommonViewPagerVModel data);
  @Nullable
  public CommonViewPagerVModel getData() {
    return mData;
  }

  /**
   * With a non-null root and attachToRoot true the pager is added to root; the binding is returned
   * either way.
   */
  @NonNull
  public static IncludeResuseViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeResuseViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<IncludeResuseViewPagerBinding>inflate(inflater, R.layout.include_resuse_view_pager, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent, so the view is not attached and no parent's layout parameters are
   * applied to it.
   */
  @NonNull
  public static IncludeResuseViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeResuseViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<IncludeResuseViewPagerBinding>inflate(inflater, R.layout.include_resuse_view_pager, null, false, bindingComponent);
  }
  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static IncludeResuseViewPagerBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must come from R.layout.include_resuse_view_pager, otherwise the returned binding is not
   * of this type.
   */
  public static IncludeResuseViewPagerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (IncludeResuseViewPagerBinding)bind(bindingComponent, view, R.layout.include_resuse_view_pager);
  }
}
