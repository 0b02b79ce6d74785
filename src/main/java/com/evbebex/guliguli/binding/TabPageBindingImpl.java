/*
 * Wires up an order tab screen from three includes: header, horizontal tab layout and reusable
 * view pager. Its own pass binds nothing from the OrderTabsViewModel variable: executeBindings
 * clears dirtyFlags, then runs the header, tab layout and view pager in that order. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cover this binding and all three includes. Change
 * notices become dirty bits through onFieldChange, and setVariable accepts only id 3.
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
import com.evbebex.guliguli.checkout.OrderTabsViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBinding;

public class TabPageBindingImpl extends AbstractTabPageBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    static {
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(5);
        // Five slots. The root view in slot 0 holds the header include (slot 2) and the view-pager
        // include (slot 4).
        includedLayouts.setIncludes(0, new String[]{"include_header", "include_resuse_view_pager"},
            new int[]{2, 4}, new int[]{R.layout.include_header, R.layout.include_resuse_view_pager});
        // The view in slot 1, stored as tabRow, holds the tab layout include in slot 3. With
        // viewIds null, views are found by their binding tags alone.
        includedLayouts.setIncludes(1, new String[]{"include_tab_horizontal_layout_view_model"},
            new int[]{3}, new int[]{R.layout.include_tab_horizontal_layout_view_model});
        viewIds = null;
    }

    @NonNull
    private final RelativeLayout tabRow;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits: 0x1 viewModel, 0x2 header, 0x4 viewPager, 0x8 tabLayout, 0x10 full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long dirtyFlags = -1L;

    public TabPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private TabPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids (0 to 3) handled in onFieldChange; the slot indexes
        // must match includedLayouts.
        super(bindingComponent, root, 4
            , (IncludeHeaderBinding) bindings[2]
            , (IncludeResuseViewPagerBinding) bindings[4]
            , (IncludeTabHorizontalLayoutViewModelBinding) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags are only needed by mapBindings, so they are cleared once the root and
        // tabRow are captured.
        this.rootLayout.setTag(null);
        this.tabRow = (RelativeLayout) bindings[1];
        this.tabRow.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind or notification is requested.
     */
    public void setViewModel(@Nullable OrderTabsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, but no bit is tested, so every pass runs all three
        // includes.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The includes are run in order: header first, then the tab layout, then the view pager.
        executeBindingsOn(header);
        executeBindingsOn(tabLayout);
        executeBindingsOn(viewPager);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Returns true as soon as this binding or any include has pending work.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        if (viewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidation bit sits above the four field bits, and all three includes are
            // invalidated before one rebind is scheduled.
            this.dirtyFlags = 0x10L;
        }
        header.invalidateAll();
        tabLayout.invalidateAll();
        viewPager.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 view model, 1 header, 2 view pager, 3 tab layout. Each handler below sets
        // its bit only for field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OrderTabsViewModel) object, fieldId);
            case 1 :
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewPager((IncludeResuseViewPagerBinding) object, fieldId);
            case 3 :
                return onChangeTabLayout((IncludeTabHorizontalLayoutViewModelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(OrderTabsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludeHeaderBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewPager(IncludeResuseViewPagerBinding viewPager, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabLayout(IncludeTabHorizontalLayoutViewModelBinding tabLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        tabLayout.setLifecycleOwner(lifecycleOwner);
        viewPager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; it is cast to OrderTabsViewModel and stored.
        if (3 == variableId) {
            setViewModel((OrderTabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
