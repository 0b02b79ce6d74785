/*
 * Applies this binding's two variables to the ViewPager lazily. Each setter stores a value, sets a
 * dirty bit and requests a rebind; executeBindings later reads and clears the bits under the
 * object's lock and pushes only the changed values to the pager. setVariable routes values that
 * arrive by variable id to the same setters. Neither variable is observed for internal changes, so
 * only a new setter call triggers work.
 */
package io.android.viewmodel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;

public class IncludeViewPagerBindingImpl extends IncludeViewPagerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // bit 0: listener, bit 1: adapter, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public IncludeViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 1 is the number of bound views collected by mapBindings, and bindings[0] is
        // the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludeViewPagerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (android.support.v4.view.ViewPager) bindings[0]);
        this.vpContent.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first binding pass applies both listener and
        // adapter even if they are still null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than listener or adapter, telling the caller the variable
        // does not belong to this layout.
        if (BR.listener == variableId) {
            setListener((android.support.v4.view.ViewPager.OnPageChangeListener) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((android.support.v4.view.PagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable android.support.v4.view.ViewPager.OnPageChangeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setAdapter(@Nullable android.support.v4.view.PagerAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter running on another
        // thread during the pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v4.view.ViewPager.OnPageChangeListener listener = mListener;
        android.support.v4.view.PagerAdapter adapter = mAdapter;

        // Mask 5 is bits 0 and 2. After setAdapter alone the flags are 2, so 2 & 5 is 0 and the
        // listener step is skipped, while 2 & 6 applies the adapter. After invalidateAll the flags
        // are 4 and both steps run.
        if ((dirtyFlags & 5L) != 0) {
            this.vpContent.addOnPageChangeListener(listener);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.vpContent.setAdapter(adapter);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
