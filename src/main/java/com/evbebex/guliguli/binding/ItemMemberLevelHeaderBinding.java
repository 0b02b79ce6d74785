/*
 * Shows the level threshold of a MemberLevelHeaderViewModel as text. Two observable slots are
 * used: slot 1 watches the view model and slot 0 watches its levelThreshold field. executeBindings
 * re-registers slot 0 on each pass, so the listener follows whichever field object the current
 * model holds. Any dirty bit leads to the same single step of reading the Integer, turning it into
 * a string and setting it on the text view: a field change (0x1), a new or changed model (0x2), or
 * invalidateAll (0x4).
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.ui.item.gift.MemberLevelHeaderViewModel;

/**
 * Binds the level threshold of a MemberLevelHeaderViewModel.
 */
public class ItemMemberLevelHeaderBinding extends MemberLevelHeaderItemBinding {

    /**
     * With no included layouts and no id-only views, both views are found by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView thresholdText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemMemberLevelHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two views are the root layout at index 0 and the threshold text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMemberLevelHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for levelThreshold and slot 1 for the view model.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thresholdText = (TextView) bindings[1];
        this.thresholdText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4, so the first pass writes a threshold even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone triggers everything the other bits
                // would.
                mDirtyFlags = 0x4L;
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
        // Only variable id 3 is accepted; others return false and change nothing.
        if (3 == variableId) {
            setViewModel((MemberLevelHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MemberLevelHeaderViewModel ViewModel) {
        // Moves slot 1's listener to the new view model; the levelThreshold listener is moved
        // later, in executeBindings.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; each one marks its own bit and returns true, which
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLevelThreshold((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((MemberLevelHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLevelThreshold(android.databinding.ObservableField<java.lang.Integer> ViewModelLevelThreshold, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the threshold dirty; other ids return
        // false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MemberLevelHeaderViewModel ViewModel, int fieldId) {
        // The same rule applies to the view model: only a whole-object change sets bit 0x2.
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
            // Reading and clearing under the lock means changes that arrive during binding set new
            // bits and get a new rebind.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Integer> viewModelLevelThreshold = null;
        java.lang.Integer viewModelLevelThresholdGet = null;
        java.lang.String viewModelLevelThresholdGetStr = null;
        MemberLevelHeaderViewModel viewModel = this.viewModel;

        // 0x7 is every bit, so every kind of change ends in the same read-and-write path.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.levelThreshold
                    viewModelLevelThreshold = viewModel.levelThreshold;
                }
                // This runs even when the field is null, so a missing model or missing field drops
                // the listener left on a previous field.
                updateRegistration(0, viewModelLevelThreshold);
                if (viewModelLevelThreshold != null) {
                    // read viewModel.levelThreshold.get()
                    viewModelLevelThresholdGet = viewModelLevelThreshold.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing model, a null field or an
                // empty field all show "0"; a field holding 1500 shows "1500".
                viewModelLevelThresholdGetStr = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewModelLevelThresholdGet));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.thresholdText, viewModelLevelThresholdGetStr);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.levelThreshold
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
