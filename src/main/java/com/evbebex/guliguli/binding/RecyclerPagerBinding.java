/*
 * Declares what a catalog layout exposes: search, recycler and view pager includes, a status
 * container and status layout, two divider views, and a bindable CatalogPageViewModel.
 * ClassifyRecyclerBinding locates these views and passes them in; the constructor stores each one
 * and links the three includes as child bindings.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.home.CatalogPageViewModel;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeRecyclerBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public abstract class RecyclerPagerBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLine;
  @NonNull
  public final IncludeRecyclerBinding recyclerBinding;
  @NonNull
  public final IncludeClassifySearchBinding classifySearchBinding;
  @NonNull
  public final IncludeResuseViewPagerBinding pagerBinding;
  @NonNull
  public final LinearLayout statusContainer;
  @NonNull
  public final StatusLayout statusLayout;
  @NonNull
  public final View verticalLine;
  /**
   * Assigned by ClassifyRecyclerBinding.setViewModel; it is not final and may be null.
   */
  @Bindable
  protected CatalogPageViewModel viewModel;

  protected RecyclerPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , View horizontalLine
    , IncludeRecyclerBinding recyclerBinding
    , IncludeClassifySearchBinding classifySearchBinding
    , IncludeResuseViewPagerBinding pagerBinding
    , LinearLayout statusContainer
    , StatusLayout statusLayout
    , View verticalLine
  ) {
    super(bindingComponent, root, localFieldCount);
    this.horizontalLine = horizontalLine;
    this.recyclerBinding = recyclerBinding;
    // Only the three includes are registered as contained bindings, so their rebind requests route
    // through this binding; plain views need no link.
    setContainedBinding(this.recyclerBinding);
    this.classifySearchBinding = classifySearchBinding;
    setContainedBinding(this.classifySearchBinding);
    this.pagerBinding = pagerBinding;
    setContainedBinding(this.pagerBinding);
    this.statusContainer = statusContainer;
    this.statusLayout = statusLayout;
    this.verticalLine = verticalLine;
  }
}
