/*
 * Binds a layout with a ConstraintLayout root, a tab view and an included reusable view pager, on
 * top of ReuseViewPagerBinding. The MainFragment variable is stored but not read in
 * executeBindings. Each pass clears dirtyFlags and runs includePager. includePager and viewModel
 * are not declared here, so they are inherited from the superclass. Invalidation, pending checks
 * and lifecycle owners are passed on to includePager.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.ui.MainFragment;

import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public class ViewPagerTabBinding extends ReuseViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    static {
        // Three slots. The root view in slot 0 holds the include_resuse_view_pager include in slot
        // 1. The view with id ll_tab is found by id into slot 2 and passed to the superclass as a
        // LinearLayout.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"include_resuse_view_pager"},
            new int[]{1}, new int[]{R.layout.include_resuse_view_pager});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_tab, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 1 viewModel, 2 view pager, 4 full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1L;

    public ViewPagerTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ViewPagerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local field ids (0 and 1) handled by onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[2]
            , (IncludeResuseViewPagerBinding) bindings[1]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable MainFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, but no bit is tested, so each pass simply runs the
        // included pager.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(includePager);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included pager counts as pending for this binding.
        if (includePager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit, invalidates the included pager, then schedules one
            // rebind.
            this.dirtyFlags = 4L;
        }
        includePager.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 view model (MainFragment), 1 included pager. Each handler sets its bit only
        // for field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MainFragment) object, fieldId);
            case 1 :
                return onChangeViewPager((IncludeResuseViewPagerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MainFragment viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewPager(IncludeResuseViewPagerBinding includePager, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included pager receives the same lifecycle owner as this binding.
        includePager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; it is cast to MainFragment and stored.
        if (3 == variableId) {
            setViewModel((MainFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
