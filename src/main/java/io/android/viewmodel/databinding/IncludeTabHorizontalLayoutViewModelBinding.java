/*
 * Gives access to the three views of include_tab_horizontal_layout_view_model, a
 * sideways-scrolling root holding a tab row and an indicator, and to the TabLayoutViewModel shown
 * in them. The constructor only stores the views it is handed; a concrete subclass maps them from
 * the inflated layout and stores the view model through setData. Each inflate and bind overload
 * without a DataBindingComponent passes the default one on, and all of them reach DataBindingUtil
 * with this layout.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.viewmodel.R;
import io.android.viewmodel.common.TabLayoutViewModel;

/**
 * Binding for include_tab_horizontal_layout_view_model: a horizontal scroller (hsvRoot) holding the tab
 * row (llyTabContainer) and the indicator under it (viewIndicator).
 */
public abstract class IncludeTabHorizontalLayoutViewModelBinding extends android.databinding.ViewDataBinding {
  /**
   * The root of the layout; the other two views are found below it by id.
   */
  @NonNull
  public final android.widget.HorizontalScrollView hsvRoot;
  @NonNull
  public final android.widget.LinearLayout llyTabContainer;
  @NonNull
  public final android.view.View viewIndicator;

  /**
   * Set only through the subclass's setData; getData returns null until then.
   */
  @Bindable
  protected TabLayoutViewModel mData;

  /**
   * The three views arrive in layout order: root, tab row, indicator. localFieldCount counts
   * observable field slots, not views, so it is one here while three views are stored.
   */
  protected IncludeTabHorizontalLayoutViewModelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
      , android.widget.HorizontalScrollView hsvRoot
      , android.widget.LinearLayout llyTabContainer
      , android.view.View viewIndicator) {
    super(bindingComponent, root_, localFieldCount);
    this.hsvRoot = hsvRoot;
    this.llyTabContainer = llyTabContainer;
    this.viewIndicator = viewIndicator;
  }
  /**
   * Must store the view model in mData so getData can return it.
   */
  public abstract void setData(@Nullable TabLayoutViewModel data);
  @Nullable
  public TabLayoutViewModel getData() {
    return mData;
  }

  /**
   * With a non-null root and attachToRoot true the scroller is added to root; the binding is
   * returned either way.
   */
  @NonNull
  public static IncludeTabHorizontalLayoutViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeTabHorizontalLayoutViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<IncludeTabHorizontalLayoutViewModelBinding>inflate(inflater, R.layout.include_tab_horizontal_layout_view_model, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent, so nothing is attached and no parent's layout parameters are
   * applied.
   */
  @NonNull
  public static IncludeTabHorizontalLayoutViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeTabHorizontalLayoutViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<IncludeTabHorizontalLayoutViewModelBinding>inflate(inflater, R.layout.include_tab_horizontal_layout_view_model, null, false, bindingComponent);
  }
  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static IncludeTabHorizontalLayoutViewModelBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must come from R.layout.include_tab_horizontal_layout_view_model, otherwise the returned binding is not
   * of this type.
   */
  public static IncludeTabHorizontalLayoutViewModelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (IncludeTabHorizontalLayoutViewModelBinding)bind(bindingComponent, view, R.layout.include_tab_horizontal_layout_view_model);
  }
}
