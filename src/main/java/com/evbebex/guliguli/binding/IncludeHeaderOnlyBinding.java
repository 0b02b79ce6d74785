/*
 * Binds a LinearLayout root that holds the include_header layout as a nested IncludeHeaderBinding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * that nested binding, so calling them on this binding also drives the header. The HomeFragment
 * variable is stored and its change callbacks set bits 0x2, but executeBindings sets no view from
 * it. A pass only clears the flags and runs the header's pending bindings.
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
import com.evbebex.guliguli.ui.HomeFragment;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binding of a layout holding only the header include; nothing is read from the HomeFragment.
 */
public class IncludeHeaderOnlyBinding extends IncludeHeaderContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the two bindings. setIncludes(0, …) says that the view at index 0 contains
        // include_header and that its binding goes into index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {1},
                new int[] {R.layout.include_header});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 means the header changed, 0x2 means the fragment changed, 0x4 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public IncludeHeaderOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeHeaderOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] holds the IncludeHeaderBinding that mapBindings created for the include. The
        // two slots are slot 0 for the header and slot 1 for the fragment.
        super(bindingComponent, root, 2
                , (IncludeHeaderBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the header as well, so a full refresh of this binding also rebinds the
        // header's views.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the header has pending work, even if this binding's own
        // flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeFragment viewModel) {
        // Slot 1 observes the fragment, and its callbacks arrive as onFieldChange case 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested header binding uses the same lifecycle as this one.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((HomeFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(IncludeHeaderBinding HeaderBinding, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the header dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(HomeFragment ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        HomeFragment viewModel = this.viewModel;
        // Runs the header's pending bindings in this same pass, so the header is up to date when
        // this pass returns.
        executeBindingsOn(headerBinding);
    }
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
