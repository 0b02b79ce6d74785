/*
 * Binds a ConstraintLayout that holds an included header and a Captcha view, and keeps a
 * CaptchaViewModel for the layout. The static tables tell mapBindings which of three slots each
 * view fills, and the constructor splits those slots into the root, the header and the captcha.
 * Change callbacks and invalidateAll set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, then only reruns the header include's bindings.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.ui.common.CaptchaViewModel;
import com.evbebex.guliguli.view.widget.captcha.Captcha;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public class CaptchaLayoutBinding extends CaptchaBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include_header layout under the root (slot 0) is placed in slot 1.
    sIncludes.setIncludes(0,
            new String[]{"include_header"},
            new int[]{1},
            new int[]{R.layout.include_header});
    sViewsWithIds = new SparseIntArray();
    // The view with id captcha fills slot 2, which completes the three slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.captcha, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootView;

  public CaptchaLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CaptchaLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are observed: 0 for the header include and 1 for the view model, which is
    // the numbering onFieldChange expects.
    super(bindingComponent, root, 2
            , (Captcha) bindings[2]
            , (IncludeHeaderBinding) bindings[1]
    );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit in the flag mapping; it replaces any pending bits rather than
      // adding to them.
      mDirtyFlags = 0x4L;
    }
    includeHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change inside the header include also counts as pending here.
    if (includeHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((CaptchaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((CaptchaViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(IncludeHeaderBinding IncludeHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(CaptchaViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only stores the reference: no observer is registered, no dirty bit is set and no rebind is
   * requested.
   */
  public void setViewModel(@Nullable CaptchaViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means changes that arrive during this
      // pass set bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
