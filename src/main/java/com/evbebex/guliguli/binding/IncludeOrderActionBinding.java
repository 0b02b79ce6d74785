/*
 * Lays out the order action bar: a root row, a frame holding two included count-down layouts, an
 * actions row and a bottom view. The view model is stored and observed, and its changes mark dirty
 * bits and request a rebind. The binding pass sets no view of this layout itself; it only forwards
 * pending bindings to the two included layouts. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach both includes as well.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.OrderActionViewModel;

/**
 * Binding of the order action bar. OrderActionViewModel adds the buttons and shows the count-downs
 * itself; nothing is read from it.
 */
public class IncludeOrderActionBinding extends OrderActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots, and the frame in slot 1 holds both included layouts, whose bindings
        // go into slots 2 and 3 in the order of the arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"item_order_action_count_down", "item_order_receive_count_down"},
                new int[] {2, 3},
                new int[] {R.layout.item_order_action_count_down, R.layout.item_order_receive_count_down});
        sViewsWithIds = new SparseIntArray();
        // ll_actions and view_bottom only have ids, so they are found by id and passed to the
        // superclass from slots 4 and 5.
        sViewsWithIds.put(R.id.ll_actions, 4);
        sViewsWithIds.put(R.id.view_bottom, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x8. The bit
     * meanings are in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public IncludeOrderActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeOrderActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers observed local ids 0 to 2: the pay include, the receive include and
        // the view model.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[1]
                , (ItemOrderActionCountDownBinding) bindings[2]
                , (ItemHeaderBinding2) bindings[3]
                , (LinearLayout) bindings[4]
                , (View) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // flCountdown is assigned by the superclass from slot 1, so here only its lookup tag is
        // cleared.
        this.flCountdown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated so their views are rebound together with this one.
        includePayCountdown.invalidateAll();
        includeReceiveCountdown.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes the whole bar report pending bindings.
        if (includePayCountdown.hasPendingBindings()) {
            return true;
        }
        if (includeReceiveCountdown.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((OrderActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderActionViewModel viewModel) {
        // Moves the change listener to the new view model under local id 2, so changes of the old
        // one stop marking this binding.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding.
        includePayCountdown.setLifecycleOwner(lifecycleOwner);
        includeReceiveCountdown.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePayCountdown((ItemOrderActionCountDownBinding) object, fieldId);
            case 1 :
                return onChangeIncludeReceiveCountdown((ItemHeaderBinding2) object, fieldId);
            case 2 :
                return onChangeViewModel((OrderActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePayCountdown(ItemOrderActionCountDownBinding IncludePayCountdown, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the pay include dirty; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeReceiveCountdown(ItemHeaderBinding2 IncludeReceiveCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderActionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes arriving during this pass
            // set fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderActionViewModel viewModel = this.viewModel;
        // Bindings run in order: the pay count-down first, then the receive count-down.
        executeBindingsOn(includePayCountdown);
        executeBindingsOn(includeReceiveCountdown);
    }
    /* flag mapping
        flag 0 (0x1L): includePayCountdown
        flag 1 (0x2L): includeReceiveCountdown
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
