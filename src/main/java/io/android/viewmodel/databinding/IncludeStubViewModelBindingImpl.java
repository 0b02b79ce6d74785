/*
 * Concrete binding for the stub layout. The constructor maps the single root view, clears its tag,
 * stores this binding on the root and then schedules a first rebind. The dirty flags track only
 * the invalidate-all bit. executeBindings just clears them, since no expression reads a variable.
 */
package io.android.viewmodel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Nothing is bound: the root FrameLayout is only mapped so its tag can be cleared.
 */
public class IncludeStubViewModelBindingImpl extends IncludeStubViewModelBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starting at -1 makes hasPendingBindings true from construction; invalidateAll then narrows
     * the flags to flag 0 (1L).
     */
    private long mDirtyFlags = -1L;

    public IncludeStubViewModelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One view is mapped: the FrameLayout root at index 0. sIncludes and sViewsWithIds are
        // null because the layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeStubViewModelBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; setting it makes the requested rebind reach
                // executeBindings.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock as invalidateAll means a concurrent
        // invalidation is either consumed here or left pending for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
