/*
 * Gives typed ways to inflate or bind the include_stub_view_model layout. Every overload ends in a
 * DataBindingUtil call with that layout id, which picks the concrete binding class. Overloads that
 * take a parent inflate into it; the others inflate with no parent. The two bind methods wrap a
 * view that already exists.
 */
package io.android.viewmodel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.viewmodel.R;

/**
 * Binding for include_stub_view_model, a bare container with no variables and no exposed views.
 */
public abstract class IncludeStubViewModelBinding extends android.databinding.ViewDataBinding {

  /**
   * localFieldCount goes straight to ViewDataBinding; the concrete class passes 0 because the
   * layout observes nothing.
   */
  protected IncludeStubViewModelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  /**
   * Overloads without a binding component use DataBindingUtil's default one.
   */
  @NonNull
  public static IncludeStubViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeStubViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<IncludeStubViewModelBinding>inflate(inflater, R.layout.include_stub_view_model, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static IncludeStubViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IncludeStubViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the caller gets a detached root and must add it
    // to a view hierarchy itself.
    return android.databinding.DataBindingUtil.<IncludeStubViewModelBinding>inflate(inflater, R.layout.include_stub_view_model, null, false, bindingComponent);
  }
  public static IncludeStubViewModelBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static IncludeStubViewModelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must have been inflated from include_stub_view_model; otherwise the layout id does
    // not match it and no binding of this type results.
    return (IncludeStubViewModelBinding)bind(bindingComponent, view, R.layout.include_stub_view_model);
  }
}
