/*
 * Concrete binding for the collapsing-toolbar layout. A static table maps each view id to a slot
 * in the array that mapBindings fills from the inflated tree. The constructor hands those slots to
 * the parent as typed views. The only variable is the CollapsingToolbarViewModel, which setData
 * stores. Dirty flags record whether a rebind is pending, and executeBindings clears them without
 * pushing any value into the views.
 */
package io.android.viewmodel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.android.viewmodel.BR;
import io.android.viewmodel.R;
import io.android.viewmodel.common.CollapsingToolbarViewModel;

public class IncludeCoordinatorCollapsingToolbarBindingImpl extends IncludeCoordinatorCollapsingToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indices read in the private constructor; slot 0 is
        // kept for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lly_header, 1);
        sViewsWithIds.put(R.id.lly_footer, 2);
        sViewsWithIds.put(R.id.cly_root, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.lly_appbar_header, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.lly_appbar_content, 8);
        sViewsWithIds.put(R.id.fly_content, 9);
        sViewsWithIds.put(R.id.fl_loading, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeCoordinatorCollapsingToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root at 0 plus the ten id-mapped views at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeCoordinatorCollapsingToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, slot 0, which onFieldChange
        // routes to onChangeData.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[4]
            , (CoordinatorLayout) bindings[3]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (Toolbar) bindings[7]
            , (CollapsingToolbarLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root view; setRootTag then records this binding on
        // the root, so later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with the full-invalidation bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidation bit in the mapping below.
                mDirtyFlags = 0x2L;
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
        // Only the variable named data is accepted; any other id returns false, so callers can
        // tell the layout has no such variable.
        if (BR.data == variableId) {
            setData((CollapsingToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CollapsingToolbarViewModel Data) {
        // Stores the model without registering a listener or setting a dirty bit, so this call
        // does not schedule a rebind.
        this.mData = Data;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((CollapsingToolbarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(CollapsingToolbarViewModel Data, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and reports a change; a single-property
        // id returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means that a flag another thread sets after this
            // point is kept for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
