/*
 * Keeps the dialog_bottom views in step with a DialogBottomVModel using a bit set of pending
 * changes. setData and the change callbacks from the model and its two observable ints set bits
 * under a lock and request a rebind. executeBindings later takes and clears the bits and
 * re-applies only the affected properties: background and margin on llContent, and the cancel
 * listener on the root frame. Each observable is registered under its own local field id, so its
 * callback knows which bit to set.
 */
package io.android.viewmodel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.android.viewmodel.BR;
import io.android.viewmodel.common.dialog.DialogBottomVModel;

public class DialogBottomBindingImpl extends DialogBottomBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor then replaces this with the full-invalidate bit
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogBottomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 2 is the number of mapped views: bindings[0] is the root frame and bindings[1] is
        // llContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Three local fields are observed, matching onFieldChange: 0 is dialogBgRes, 1 is
        // dialogMargin and 2 is the model itself.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            );
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (value 8) is included in every mask that executeBindings tests, so the
                // next pass re-applies every property.
                mDirtyFlags = 8L;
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
        if (BR.data == variableId) {
            setData((DialogBottomVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable DialogBottomVModel Data) {
        // Registering the model under field 2 routes its later change notices to onChangeData;
        // passing null drops the previous registration.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataDialogBgRes((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataDialogMargin((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeData((DialogBottomVModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataDialogBgRes(android.databinding.ObservableInt DataDialogBgRes, int fieldId) {
        // Only a whole-object notice (BR._all, which ObservableInt.set sends) marks the bit; a
        // notice for a specific property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDialogMargin(android.databinding.ObservableInt DataDialogMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(DialogBottomVModel Data, int fieldId) {
        if (fieldId == BR._all) {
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
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt dataDialogBgRes = null;
        int dataDialogBgResGet = 0;
        android.databinding.ObservableInt dataDialogMargin = null;
        int dataDialogMarginGet = 0;
        android.view.View.OnClickListener dataOnCancelClick = null;
        io.android.viewmodel.common.dialog.DialogBottomVModel data = mData;

        // 0xf covers all four bits; each inner mask adds the model bit 4 and the full bit 8 to its
        // own bit, for example 0xd is 1+4+8 for the background.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                if (data != null) {
                    // read data.onCancelClick()
                    dataOnCancelClick = data.onCancelClick();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (data != null) {
                    // read data.dialogBgRes
                    dataDialogBgRes = data.dialogBgRes;
                }
                // Re-registering makes the listener follow whichever ObservableInt the model now
                // holds; with a null model it unregisters and the value stays 0.
                updateRegistration(0, dataDialogBgRes);

                if (dataDialogBgRes != null) {
                    // read data.dialogBgRes.get()
                    dataDialogBgResGet = dataDialogBgRes.get();
                }
            }
            // Example: dialogMargin.set(16) sets bit 2 only, and 2 passes 0xe but not 0xd or 0xc,
            // so only the margin is read and re-applied.
            if ((dirtyFlags & 0xeL) != 0) {

                if (data != null) {
                    // read data.dialogMargin
                    dataDialogMargin = data.dialogMargin;
                }
                updateRegistration(1, dataDialogMargin);

                if (dataDialogMargin != null) {
                    // read data.dialogMargin.get()
                    dataDialogMarginGet = dataDialogMargin.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model, the defaults reach the views: resource 0, margin 0 and a null click
            // listener.
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindBackgroundRes(this.llContent, dataDialogBgResGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindMargin(this.llContent, dataDialogMarginGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A tap on the root frame runs the model's cancel listener, which dismisses the
            // dialog.
            this.mboundView0.setOnClickListener(dataOnCancelClick);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data.dialogBgRes
        flag 1 (0x2L): data.dialogMargin
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
