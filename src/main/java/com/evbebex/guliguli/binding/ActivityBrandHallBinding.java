/*
 * Binds the brand hall page: a root container holding an included header, a body holding a
 * reusable view pager include and a tab strip holding a horizontal tab include, plus a status
 * layout found by id. No view reads the view model. The dirty flags only record that something
 * changed, and invalidation, pending checks, the lifecycle owner and execution are passed on to
 * the three includes.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBinding;

public class ActivityBrandHallBinding extends ContentBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven views are mapped: the layouts at slots 0, 1 and 2 each include one layout, whose
    // bindings land in slots 3, 5 and 4, and the status layout is the only view found by id, in
    // slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"include_header"},
        new int[] {3},
        new int[] {R.layout.include_header});
    sIncludes.setIncludes(1, 
        new String[] {"include_resuse_view_pager"},
        new int[] {5},
        new int[] {R.layout.include_resuse_view_pager});
    sIncludes.setIncludes(2, 
        new String[] {"include_tab_horizontal_layout_view_model"},
        new int[] {4},
        new int[] {R.layout.include_tab_horizontal_layout_view_model});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_layout, 6);
  }
  @NonNull
  private final LinearLayout headerLayout;
  @NonNull
  private final LinearLayout bodyLayout;
  @NonNull
  private final RelativeLayout tabLayout;

  private long mDirtyFlags = -1L;
  public ActivityBrandHallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityBrandHallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the count of local fields, matching ids 0 to 3 in onFieldChange; the includes and the
    // status layout go to the superclass from their slots.
    super(bindingComponent, root, 4
        , (IncludeHeaderBinding) bindings[3]
        , (IncludeResuseViewPagerBinding) bindings[5]
        , (IncludeTabHorizontalLayoutViewModelBinding) bindings[4]
        , (StatusLayout) bindings[6]
        );
    // The three holders only lose their layout tags here; nothing later binds to them.
    this.headerLayout = (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.bodyLayout = (LinearLayout) bindings[1];
    this.bodyLayout.setTag(null);
    this.tabLayout = (RelativeLayout) bindings[2];
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the invalidate-all bit above the four field bits; executeBindings tests no bits,
        // so it only keeps hasPendingBindings true until the next pass.
        mDirtyFlags = 0x10L;
    }
    headerBinding.invalidateAll();
    tabBinding.invalidateAll();
    pagerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (tabBinding.hasPendingBindings()) {
        return true;
    }
    if (pagerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is taken; any other id returns false.
    if (3 == variableId) {
      setViewModel((com.evbebex.guliguli.brandhall.BrandHallPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.evbebex.guliguli.brandhall.BrandHallPageViewModel ViewModel) {
    // Only keeps the reference: no field is registered, no bit set and no rebind requested.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids map to bits 0 model 0x1, 1 header 0x2, 2 pager 0x4 and 3 tab 0x8; each handler
    // marks its bit and returns true only for fieldId 0.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.evbebex.guliguli.brandhall.BrandHallPageViewModel) object, fieldId);
      case 1 :
        return onHeaderChanged((IncludeHeaderBinding) object, fieldId);
      case 2 :
        return onPagerChanged((IncludeResuseViewPagerBinding) object, fieldId);
      case 3 :
        return onTabChanged((IncludeTabHorizontalLayoutViewModelBinding) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(com.evbebex.guliguli.brandhall.BrandHallPageViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onHeaderChanged(IncludeHeaderBinding Header, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onPagerChanged(IncludeResuseViewPagerBinding Pager, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTabChanged(IncludeTabHorizontalLayoutViewModelBinding Tab, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The snapshot taken above is not tested, so every pass runs all three includes; clearing the
    // flags still matters because hasPendingBindings reads them.
    executeBindingsOn(headerBinding);
    executeBindingsOn(tabBinding);
    executeBindingsOn(pagerBinding);
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is handed to every include so all four bindings observe under the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    tabBinding.setLifecycleOwner(lifecycleOwner);
    pagerBinding.setLifecycleOwner(lifecycleOwner);
  }
}
