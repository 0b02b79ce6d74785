/*
 * Declares what a home pager layout exposes: a search include, a reusable view pager include, a
 * tab row, a status container with its status layout, and a bindable HomeTopicsViewModel.
 * Subclasses pass in views that are already located; the constructor stores them and links the two
 * includes as children.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.home.HomeTopicsViewModel;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public abstract class HomePagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ItemBaseBinding homeSearchBinding;
  @NonNull
  public final IncludeResuseViewPagerBinding pagerBinding;
  @NonNull
  public final LinearLayout tabLayout;
  @NonNull
  public final LinearLayout statusContainer;
  @NonNull
  public final StatusLayout statusLayout;
  /**
   * Written by the subclass's setViewModel; it is not final and may hold null.
   */
  @Bindable
  protected HomeTopicsViewModel viewModel;

  protected HomePagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , ItemBaseBinding homeSearchBinding
    , IncludeResuseViewPagerBinding pagerBinding
    , LinearLayout tabLayout
    , LinearLayout statusContainer
    , StatusLayout statusLayout
  ) {
    super(bindingComponent, root, localFieldCount);
    this.homeSearchBinding = homeSearchBinding;
    // Makes this binding the container of the include, so the include's rebind requests go through
    // this binding.
    setContainedBinding(this.homeSearchBinding);
    this.pagerBinding = pagerBinding;
    setContainedBinding(this.pagerBinding);
    this.tabLayout = tabLayout;
    this.statusContainer = statusContainer;
    this.statusLayout = statusLayout;
  }
}
