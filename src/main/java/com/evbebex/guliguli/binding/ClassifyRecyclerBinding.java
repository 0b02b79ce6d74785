/*
 * Binds a catalog layout: the root view includes a search bar, an inner content view includes a
 * recycler and a reusable view pager, and status views plus two divider lines are found by id.
 * mapBindings fills a nine-slot array, which the private constructor splits between superclass
 * fields and two private layouts. onFieldChange sets dirty bits 1, 2, 4 or 8, invalidateAll sets
 * 16, and executeBindings clears them before running the three included bindings.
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
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.home.CatalogPageViewModel;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeRecyclerBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public class ClassifyRecyclerBinding extends RecyclerPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Nine slots: 0 and 1 hold the tagged root and content views, 2 to 4 the included layouts, and
    // 5 to 8 the views found through viewIdMap.
    includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    includedLayouts.setIncludes(0,
        new String[]{"include_classify_search"},
        new int[]{2},
        new int[]{R.layout.include_classify_search});
    // Children of slot 1, the content view, get include_recycler bound into slot 3 and
    // include_resuse_view_pager into slot 4, just as slot 0 feeds slot 2.
    includedLayouts.setIncludes(1,
        new String[]{"include_recycler", "include_resuse_view_pager"},
        new int[]{3, 4},
        new int[]{R.layout.include_recycler, R.layout.include_resuse_view_pager});
    // Views without binding tags are found by resource id; each mapped number is the slot that the
    // private constructor casts.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.lly_status, 5);
    viewIdMap.put(R.id.status_layout, 6);
    viewIdMap.put(R.id.horizontal_line, 7);
    viewIdMap.put(R.id.vertical_line, 8);
  }

  /**
   * All bits are set, so the binding reports pending work until the constructor's invalidateAll
   * replaces the value with 16.
   */
  private long pendingFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final RelativeLayout contentLayout;

  public ClassifyRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private ClassifyRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
    // The 4 is the local field count and matches localFieldId cases 0 to 3 in onFieldChange; each
    // cast uses the slot assigned in the static block.
    super(bindingComponent, root, 4
        , (View) objects[7]
        , (IncludeRecyclerBinding) objects[3]
        , (IncludeClassifySearchBinding) objects[2]
        , (IncludeResuseViewPagerBinding) objects[4]
        , (LinearLayout) objects[5]
        , (StatusLayout) objects[6]
        , (View) objects[8]
    );

    this.rootLayout = (LinearLayout) objects[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (RelativeLayout) objects[1];
    this.contentLayout.setTag(null);
    // Links the root view to this binding so the binding can be retrieved from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 16 lies above the four field bits and overwrites them; for example, a later pager
      // change makes it 16 | 8 = 24.
      pendingFlags = 16L;
    }
    // Includes are invalidated before requestRebind, so the scheduled pass also finds them dirty.
    classifySearchBinding.invalidateAll();
    recyclerBinding.invalidateAll();
    pagerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Checks its own flags under the lock first, then each include in turn; the first dirty one
      // returns true.
      if (pendingFlags != 0) {
        return true;
      }
    }
    if (classifySearchBinding.hasPendingBindings()) {
      return true;
    }
    if (recyclerBinding.hasPendingBindings()) {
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
    // Accepts only variable id 3. A value that is not a CatalogPageViewModel throws
    // ClassCastException, null is stored as is, and any other id returns false.
    if (3 == variableId) {
      setViewModel((CatalogPageViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CatalogPageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    classifySearchBinding.setLifecycleOwner(lifecycleOwner);
    recyclerBinding.setLifecycleOwner(lifecycleOwner);
    pagerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are 0 for the search include, 1 for the recycler, 2 for the view model and 3
    // for the pager; unknown ids return false.
    switch (localFieldId) {
      case 0:
        return onClassifySearchChange((IncludeClassifySearchBinding) object, fieldId);
      case 1:
        return onRecyclerChange((IncludeRecyclerBinding) object, fieldId);
      case 2:
        return onViewModelChange((CatalogPageViewModel) object, fieldId);
      case 3:
        return onPagerChange((IncludeResuseViewPagerBinding) object, fieldId);
    }
    return false;
  }

  private boolean onClassifySearchChange(IncludeClassifySearchBinding ClassifySearchBinding, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets a bit, here bit 1; returning true lets ViewDataBinding request a
      // rebind.
      case 0: {
        synchronized (this) {
          pendingFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onRecyclerChange(IncludeRecyclerBinding RecyclerBinding, int fieldId) {
    switch (fieldId) {
      // Bit 2 marks the recycler include; other field ids leave pendingFlags untouched.
      case 0: {
        synchronized (this) {
          pendingFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onViewModelChange(CatalogPageViewModel viewModel, int fieldId) {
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

  private boolean onPagerChange(IncludeResuseViewPagerBinding PagerBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          pendingFlags |= 8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock means a change that arrives during the pass sets fresh
    // bits for the next one.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    executeBindingsOn(classifySearchBinding);
    executeBindingsOn(recyclerBinding);
    executeBindingsOn(pagerBinding);
  }
}
