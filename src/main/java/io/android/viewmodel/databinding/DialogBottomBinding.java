/*
 * Typed binding for the dialog_bottom layout: it exposes the llContent container and holds the
 * bottom dialog model as its data variable. The inflate overloads create that layout through
 * DataBindingUtil, with or without a parent and a binding component. The bind overloads attach to
 * a view already inflated from it, and the overloads without a component pass the library default.
 * Subclasses implement setData to store the model and schedule a rebind.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.viewmodel.R;
import io.android.viewmodel.common.dialog.DialogBottomVModel;

public abstract class DialogBottomBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContent;

  /**
   * Bindable model that getData returns; it stays null until setData is called.
   */
  @Bindable
  protected DialogBottomVModel mData;

  protected DialogBottomBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
      , android.widget.LinearLayout llContent) {
    super(bindingComponent, root_, localFieldCount);
    this.llContent = llContent;
  }
  public abstract void setData(@Nullable DialogBottomVModel data);
  @Nullable
  public DialogBottomVModel getData() {
    return mData;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets callers omit it; the four-argument form does the work.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<DialogBottomBinding>inflate(inflater, R.layout.dialog_bottom, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no layout params derived from a parent.
    return android.databinding.DataBindingUtil.<DialogBottomBinding>inflate(inflater, R.layout.dialog_bottom, null, false, bindingComponent);
  }
  public static DialogBottomBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DialogBottomBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (DialogBottomBinding)bind(bindingComponent, view, R.layout.dialog_bottom);
  }
}
