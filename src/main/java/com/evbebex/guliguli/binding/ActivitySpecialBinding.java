/*
 * Ties the venue page layout to three included bindings, a header, a tab strip and a pager, and
 * tracks a VenueSpecialPage in the dirty flags. Each include is registered as contained,
 * invalidated, checked for pending work, given the lifecycle owner and bound. This is always done
 * in the same order: header, tab strip, pager. executeBindings sets no view of its own. It clears
 * the flags and then binds the three includes.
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
import com.evbebex.guliguli.special.VenueSpecialPage;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBinding;

/**
 * Binding of the venue page: header, tab strip and pager includes, and the status layout around
 * the pager. Nothing is read from the VenueSpecialPage; it builds the includes itself.
 */
public class ActivitySpecialBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. Slot 0, the root, holds the header include at 2 and the tab include at 3.
        // Slot 1, the status layout, holds the pager include at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"include_header", "include_tab_horizontal_layout_view_model"},
                new int[] {2, 3},
                new int[] {R.layout.include_header, R.layout.include_tab_horizontal_layout_view_model});
        sIncludes.setIncludes(1,
                new String[] {"include_resuse_view_pager"},
                new int[] {4},
                new int[] {R.layout.include_resuse_view_pager});
        sViewsWithIds = null;
    }

    @NonNull
    public final IncludeHeaderBinding headerLayout;
    @NonNull
    public final IncludeResuseViewPagerBinding pagerLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final IncludeTabHorizontalLayoutViewModelBinding tabLayout;
    @Nullable
    private VenueSpecialPage viewModel;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivitySpecialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySpecialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed: header 0, tab strip 1, pager 2 and the view model 3.
        super(bindingComponent, root, 4);
        this.headerLayout = (IncludeHeaderBinding) bindings[2];
        // Marking each include as contained routes its rebind requests through this binding, so
        // all three bind in one pass.
        setContainedBinding(this.headerLayout);
        this.pagerLayout = (IncludeResuseViewPagerBinding) bindings[4];
        setContainedBinding(this.pagerLayout);
        this.statusLayout = (StatusLayout) bindings[1];
        this.tabLayout = (IncludeTabHorizontalLayoutViewModelBinding) bindings[3];
        setContainedBinding(this.tabLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's and the status layout's tags only served to find them in mapBindings.
        this.rootLayout.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone marks a full bind and replaces any earlier bits. Each include is then
            // invalidated as well.
            mDirtyFlags = 0x10L;
        }
        headerLayout.invalidateAll();
        tabLayout.invalidateAll();
        pagerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit of this binding is set or any include has pending bindings. The
        // checks stop at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        if (pagerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Other ids return false.
        if (3 == variableId) {
            setViewModel((VenueSpecialPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VenueSpecialPage viewModel) {
        // Observed as local field 3, so a change notice from the model with field id 0 sets 0x8
        // and asks for a rebind.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        tabLayout.setLifecycleOwner(lifecycleOwner);
        pagerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return leads the base class to request a rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTabLayout((IncludeTabHorizontalLayoutViewModelBinding) object, fieldId);
            case 2 :
                return onChangePagerLayout((IncludeResuseViewPagerBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((VenueSpecialPage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(IncludeHeaderBinding HeaderLayout, int fieldId) {
        // Each handler takes only field id 0 and sets its own bit. executeBindings tests no bit,
        // so any of these notices just leads to a pass that binds the includes.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabLayout(IncludeTabHorizontalLayoutViewModelBinding TabLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagerLayout(IncludeResuseViewPagerBinding PagerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(VenueSpecialPage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock, so hasPendingBindings reports no work of its own
            // once this pass has started.
            mDirtyFlags = 0;
        }
        VenueSpecialPage viewModel = this.viewModel;
        // The includes bind in the same order in which invalidateAll marks them: header, tab
        // strip, pager.
        executeBindingsOn(headerLayout);
        executeBindingsOn(tabLayout);
        executeBindingsOn(pagerLayout);
    }
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): tabLayout
        flag 2 (0x4L): pagerLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
