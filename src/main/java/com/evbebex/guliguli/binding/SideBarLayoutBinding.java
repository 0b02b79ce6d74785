/*
 * Binds a RelativeLayout page, on top of ListPageBindingBase, made of an included header, an
 * included recycler, a SideBar and a toast TextView. The static tables place the root at slot 0,
 * the two includes at 1 and 2, and the two id-found views at 3 and 4 of a five-slot array, which
 * the constructor hands to the base. invalidateAll and the change callbacks set dirty bits under
 * the object lock. executeBindings clears those bits and only reruns both includes, header first.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.brandhall.BrandHallListViewModel;
import com.evbebex.guliguli.view.widget.SideBar;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeRecyclerBinding;

public class SideBarLayoutBinding extends ListPageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"include_header", "include_recycler"},
                new int[]{1, 2},
                new int[]{R.layout.include_header, R.layout.include_recycler});
        sViewsWithIds = new SparseIntArray();
        // side_bar and tv_toast are found by id and fill slots 3 and 4.
        sViewsWithIds.put(R.id.side_bar, 3);
        sViewsWithIds.put(R.id.tv_toast, 4);
    }

    @NonNull
    private final RelativeLayout root;

    public SideBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SideBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the recycler include, 1 the view model and 2 the
        // header include; onFieldChange uses the same numbering.
        super(bindingComponent, root, 3
                , (IncludeHeaderBinding) bindings[1]
                , (IncludeRecyclerBinding) bindings[2]
                , (SideBar) bindings[3]
                , (TextView) bindings[4]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // root here is the constructor's View parameter, which shadows the RelativeLayout field of
        // the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, above the per-field bits 0x1 for the recycler, 0x2 for
            // the view model and 0x4 for the header; it replaces any pending bits.
            mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        recyclerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so a caller waiting on this page also waits
        // for the header and the list.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is consumed; any other id returns false.
        if (3 == variableId) {
            setViewModel((BrandHallListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        recyclerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The handlers below set a bit only for field id 0; other ids return false and request no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((BrandHallListViewModel) object, fieldId);
            case 2 :
                return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(IncludeRecyclerBinding IncludeRecycler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BrandHallListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeader(IncludeHeaderBinding includeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the reference on the base field; no observer is registered and no rebind is
     * requested.
     */
    public void setViewModel(@Nullable BrandHallListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each include executes its own pending bindings, with the header going first.
        executeBindingsOn(headerBinding);
        executeBindingsOn(recyclerBinding);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
