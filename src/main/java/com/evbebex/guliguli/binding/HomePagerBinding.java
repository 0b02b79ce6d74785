/*
 * Binds the home pager layout: the root includes a search bar, an inner content view includes a
 * reusable view pager, and the tab row and status views are found by id. mapBindings fills a
 * seven-slot array, which the private constructor hands to HomePagerBaseBinding. onFieldChange
 * sets dirty bits 1, 2 or 4, invalidateAll sets 8, and executeBindings clears them before running
 * both includes.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.home.HomeTopicsViewModel;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public class HomePagerBinding extends HomePagerBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Seven slots: 0 and 1 hold the root and content views, 2 and 3 the includes, and 4 to 6 the
    // id-mapped views.
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    // Slot 1, the content view, holds the pager include in slot 3; slot 0, the root, holds the
    // search include in slot 2.
    includedLayouts.setIncludes(1,
        new String[]{"include_resuse_view_pager"},
        new int[]{3},
        new int[]{R.layout.include_resuse_view_pager});
    includedLayouts.setIncludes(0,
        new String[]{"include_home_search"},
        new int[]{2},
        new int[]{R.layout.include_home_search});
    // The mapped numbers are array slots: the status container in 4, the status layout in 5 and
    // the tab row in 6, matching the constructor's casts.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.lly_status, 4);
    viewIdMap.put(R.id.status_layout, 5);
    viewIdMap.put(R.id.ll_tab, 6);
  }
  /**
   * Starts with all bits set, then the constructor's invalidateAll sets 8.
   */
  private long pendingFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final LinearLayout contentLayout;

  public HomePagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private HomePagerBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
    // The 3 local fields match onFieldChange cases 0 to 2; the tab row comes from slot 6 even
    // though it is the third view argument.
    super(bindingComponent, root, 3
        , (ItemBaseBinding) objects[2]
        , (IncludeResuseViewPagerBinding) objects[3]
        , (LinearLayout) objects[6]
        , (LinearLayout) objects[4]
        , (StatusLayout) objects[5]
    );
    this.rootLayout = (LinearLayout) objects[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) objects[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 lies above the three field bits; a later pager change would make it 8 | 4 = 12.
      pendingFlags = 8L;
    }
    homeSearchBinding.invalidateAll();
    pagerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    // After its own flags, checks the search include and then the pager; the first dirty one
    // returns true.
    if (homeSearchBinding.hasPendingBindings()) {
      return true;
    }
    if (pagerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 3 is handled; a value of another type throws ClassCastException, and other ids
    // return false.
    if (3 == variableId) {
      setViewModel((HomeTopicsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HomeTopicsViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    homeSearchBinding.setLifecycleOwner(lifecycleOwner);
    pagerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The order differs from ClassifyRecyclerBinding: 0 is the view model, 1 the search include
    // and 2 the pager.
    switch (localFieldId) {
      case 0:
        return onViewModelChange((HomeTopicsViewModel) object, fieldId);
      case 1:
        return onHomeSearchChange((ItemBaseBinding) object, fieldId);
      case 2:
        return onPagerChange((IncludeResuseViewPagerBinding) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChange(HomeTopicsViewModel viewModel, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets bit 1; returning true lets the base class request a rebind.
      case 0: {
        synchronized (this) {
          pendingFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onHomeSearchChange(ItemBaseBinding HomeSearchBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          pendingFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onPagerChange(IncludeResuseViewPagerBinding PagerBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          pendingFlags |= 4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, then runs the search include's bindings before
    // the pager's.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    executeBindingsOn(homeSearchBinding);
    executeBindingsOn(pagerBinding);
  }
}
