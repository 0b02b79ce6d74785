/*
 * Binds a RecyclerViewModel to the include_recycler layout, whose root RecyclerView is its only
 * view. The constructor maps that view, tags the root and invalidates everything; when the data
 * binding framework later runs executeBindings, the dirty flags are cleared but nothing is written
 * to the view. mDirtyFlags is shared by every method and only read or written under the instance
 * lock.
 */
package io.android.viewmodel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.android.viewmodel.BR;
import io.android.viewmodel.common.RecyclerViewModel;

public class IncludeRecyclerBindingImpl extends IncludeRecyclerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to flag 1; any
     * non-zero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;

    public IncludeRecyclerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One mapped view: the RecyclerView is also the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count of 1 is the number of observable field slots; slot 0 holds the data variable,
        // which onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        // Clears the tag the layout gave the view, which mapBindings used to find it; setRootTag
        // then lets this binding be found again from its root.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2L), the whole-binding invalidation, replacing rather than adding
                // to any pending flags.
                mDirtyFlags = 2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is known here; any other id returns false. A value that is not a
        // RecyclerViewModel throws ClassCastException, while null is accepted.
        if (BR.data == variableId) {
            setData((RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable RecyclerViewModel Data) {
        // Only stores the view model: no dirty flag is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((RecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RecyclerViewModel Data, int fieldId) {
        // Only a change of the whole object (BR._all) sets flag 0; a change of a single property
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a flag set by another thread from being lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
