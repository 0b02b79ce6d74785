/*
 * Typed handle for the include_recycler layout, holding its single RecyclerView and the
 * RecyclerViewModel it shows; subclasses implement setData. The static inflate and bind overloads
 * resolve to DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.include_recycler. When
 * no binding component is given, they use the default one.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.android.viewmodel.R;
import io.android.viewmodel.common.RecyclerViewModel;

public abstract class IncludeRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected RecyclerViewModel mData;

  /**
   * Takes the RecyclerView already located by the subclass and passes the local field count
   * straight to ViewDataBinding.
   */
  protected IncludeRecyclerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setData(@Nullable RecyclerViewModel data);

  @Nullable
  public RecyclerViewModel getData() {
    return mData;
  }

  @NonNull
  public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and not attached, so the caller must add the root view.
    return ((IncludeRecyclerBinding)DataBindingUtil.inflate(inflater, R.layout.include_recycler, null, false, bindingComponent));
  }

  @NonNull
  public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent supplies layout parameters; attachToRoot decides whether the view is added to it.
    return ((IncludeRecyclerBinding)DataBindingUtil.inflate(inflater, R.layout.include_recycler, root, attachToRoot, bindingComponent));
  }

  public static IncludeRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeRecyclerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from include_recycler.
    return (IncludeRecyclerBinding)bind(bindingComponent, view, R.layout.include_recycler);
  }
}
