/*
 * Binds a layout whose only mapped view is the root ConstraintLayout, with no variables and no
 * observed fields. The constructor maps that one view, resets its tag and calls invalidateAll,
 * which sets a dirty bit and requests a rebind. executeBindings then only resets the flags, so
 * hasPendingBindings turns false again.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class ConstraintLayoutBinding extends AbstractSimpleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintLayout;

    public ConstraintLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view slot from the root. With no includes and no id-mapped views, slot 0 holds
        // the ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is ever registered for observation here.
        super(bindingComponent, root, 0);
        this.constraintLayout = (ConstraintLayout)bindings[0];
        this.constraintLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id but stores nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the only work in a pass, and it is what lets
            // hasPendingBindings report false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for the whole layout, and requestRebind schedules the pass that clears
            // it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
}
