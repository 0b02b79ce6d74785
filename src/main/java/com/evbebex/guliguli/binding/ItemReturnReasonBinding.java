/*
 * Shows two strings from a ReturnReasonViewModel in two TextViews and sends a tap on the root row
 * to the view model's showPicker. Three observer slots are used: 0 for reasonHint, 1 for
 * selectedReason and 2 for the view model itself. Each change sets its own bit in mDirtyFlags, and
 * 0x8 means rebind everything. executeBindings takes the bits, then re-registers and reads only
 * the fields whose masks are hit and writes only those TextViews. The click listener is built once
 * in the constructor with source id 1 and is attached only on a full rebind; onPositionClick
 * handles that id.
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

import com.evbebex.guliguli.aftersale.ReturnReasonViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

/**
 * Binds a ReturnReasonViewModel: the row title and the chosen reason. A tap on the row opens the
 * reason picker.
 */
public class ItemReturnReasonBinding extends ReturnReasonBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither included layouts nor ID lookups are used for this layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView reasonText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemReturnReasonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root at index 0 plus hintText and reasonText at indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReturnReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots; every id passed to updateRegistration below must stay within 0..2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintText = (TextView) bindings[1];
        this.hintText.setTag(null);
        this.reasonText = (TextView) bindings[2];
        this.reasonText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone means full rebind, and every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 is accepted; other ids return false.
        if (3 == variableId) {
            setViewModel((ReturnReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReturnReasonViewModel ViewModel) {
        // Only slot 2 moves here. Slots 0 and 1 move to the new view model's fields in the next
        // executeBindings, because bit 0x4 is in both field masks there.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is reasonHint, 1 is
        // selectedReason and 2 is the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReasonHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedReason((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((ReturnReasonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReasonHint(android.databinding.ObservableField<java.lang.String> ViewModelReasonHint, int fieldId) {
        // A set on the ObservableField arrives as fieldId 0. It sets 0x1, which only mask 0xd
        // contains, so only hintText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedReason(android.databinding.ObservableField<java.lang.String> ViewModelSelectedReason, int fieldId) {
        // Sets 0x2, which only mask 0xe contains, so only reasonText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ReturnReasonViewModel ViewModel, int fieldId) {
        // 0x4 is in both 0xd and 0xe, so a whole-object change re-reads both fields.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under one lock keeps a bit set by another thread between the
            // steps from being lost; that bit triggers the next pass.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelReasonHint = null;
        java.lang.String viewModelReasonHintGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSelectedReason = null;
        java.lang.String viewModelSelectedReasonGet = null;
        ReturnReasonViewModel viewModel = this.viewModel;

        // 0xf is every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8, meaning a hint change, a new view model or a full rebind.
            // For example, flags of 0x2 alone skip this block and leave hintText as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.reasonHint
                    viewModelReasonHint = viewModel.reasonHint;
                }
                // Registers before reading so a later set on reasonHint calls back. With a null
                // view model the field is null, slot 0 is dropped and the hint text is set to
                // null.
                updateRegistration(0, viewModelReasonHint);
                if (viewModelReasonHint != null) {
                    // read viewModel.reasonHint.get()
                    viewModelReasonHintGet = viewModelReasonHint.get();
                }
            }

            // 0xe is 0x2, 0x4 and 0x8; selectedReason is handled the same way, in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedReason
                    viewModelSelectedReason = viewModel.selectedReason;
                }
                updateRegistration(1, viewModelSelectedReason);
                if (viewModelSelectedReason != null) {
                    // read viewModel.selectedReason.get()
                    viewModelSelectedReasonGet = viewModelSelectedReason.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.hintText, viewModelReasonHintGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.reasonText, viewModelSelectedReasonGet);
        }
        // The listener is attached only on a full rebind because it does not depend on the view
        // model; it reads this.viewModel when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the one given to PositionClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ReturnReasonViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.showPicker();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.reasonHint
        flag 1 (0x2L): viewModel.selectedReason
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    //end
}
