/*
 * Declares the typed handle for the include_hf_swipe_recycler layout. It holds final fields for
 * the loading frame, the included recycler binding, the empty, footer and header rows, the root
 * and the swipe-refresh container, plus the HFSRecyclerViewModel shown. Each static inflate and
 * bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with that layout id. When
 * no binding component is passed, the overload uses the default one. setData is left to the
 * concrete subclass.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.android.viewmodel.R;
import io.android.viewmodel.common.HFSRecyclerViewModel;

public abstract class IncludeHfSwipeRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final PercentFrameLayout flyLoading;

  @NonNull
  public final IncludeRecyclerBinding includeRecycler;

  @NonNull
  public final LinearLayout llyEmpty;

  @NonNull
  public final LinearLayout llyFooter;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final PercentRelativeLayout rlyRoot;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @Bindable
  protected HFSRecyclerViewModel mData;

  /**
   * Each field is set once here. setContainedBinding registers includeRecycler as a contained
   * binding of this one.
   */
  protected IncludeHfSwipeRecyclerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PercentFrameLayout flyLoading, IncludeRecyclerBinding includeRecycler,
      LinearLayout llyEmpty, LinearLayout llyFooter, LinearLayout llyHeader,
      PercentRelativeLayout rlyRoot, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flyLoading = flyLoading;
    this.includeRecycler = includeRecycler;
    setContainedBinding(this.includeRecycler);
    this.llyEmpty = llyEmpty;
    this.llyFooter = llyFooter;
    this.llyHeader = llyHeader;
    this.rlyRoot = rlyRoot;
    this.swipeLayout = swipeLayout;
  }

  /**
   * The concrete binding stores the model in mData, marks it dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable HFSRecyclerViewModel data);

  @Nullable
  public HFSRecyclerViewModel getData() {
    return mData;
  }

  @NonNull
  public static IncludeHfSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeHfSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ((IncludeHfSwipeRecyclerBinding)DataBindingUtil.inflate(inflater, R.layout.include_hf_swipe_recycler, null, false, bindingComponent));
  }

  @NonNull
  public static IncludeHfSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeHfSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent supplies layout parameters; attachToRoot decides whether the new view is added to
    // it.
    return ((IncludeHfSwipeRecyclerBinding)DataBindingUtil.inflate(inflater, R.layout.include_hf_swipe_recycler, root, attachToRoot, bindingComponent));
  }

  public static IncludeHfSwipeRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeHfSwipeRecyclerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from include_hf_swipe_recycler.
    return (IncludeHfSwipeRecyclerBinding)bind(bindingComponent, view, R.layout.include_hf_swipe_recycler);
  }
}
