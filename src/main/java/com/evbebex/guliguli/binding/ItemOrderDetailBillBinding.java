/*
 * Binds one bill row of the order detail: three TextViews under a root LinearLayout, filled from
 * an OrderBillViewModel. setViewModel stores the model and listens to it as local field 1, and
 * executeBindings also listens to its paid ObservableBoolean as local field 0. Each change sets a
 * bit in mDirtyFlags. executeBindings then rewrites the number, created and paid texts only when
 * the model itself changed or everything was invalidated, and recomputes paidText's visibility
 * when paid changes as well.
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

import com.evbebex.guliguli.aftersale.OrderBillViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds an OrderBillViewModel: order number, creation time and payment time; the payment time shows
 * only once the order is paid.
 */
public class ItemOrderDetailBillBinding extends OrderBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no id lookups; all four views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView numberText;
    @NonNull
    private final TextView createdText;
    @NonNull
    private final TextView paidText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemOrderDetailBillBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root, then 1 for number, 2 for created and 3 for paid text, as
        // cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.createdText = (TextView) bindings[2];
        this.createdText.setTag(null);
        this.paidText = (TextView) bindings[3];
        this.paidText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 lies in both masks that executeBindings uses, so every
                // text and the visibility are rewritten.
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
        // Only variable id 3 is accepted; other ids return false.
        if (3 == variableId) {
            setViewModel((OrderBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderBillViewModel ViewModel) {
        // The listener moves from any previous model to this one at local field 1.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPaid((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((OrderBillViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPaid(android.databinding.ObservableBoolean ViewModelPaid, int fieldId) {
        // Only field id 0 counts as a change of paid; other ids return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderBillViewModel ViewModel, int fieldId) {
        // snumber, createdAt and paidAt are plain fields read only on a 0x2 or 0x4 pass. New
        // values in them therefore appear only when the model signals field id 0 here or is set
        // again.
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
            // Taking and clearing the bits under the lock keeps a change that arrives concurrently
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSnumber = null;
        java.lang.String viewModelCreatedAt = null;
        java.lang.String viewModelPaidAt = null;
        android.databinding.ObservableBoolean viewModelPaid = null;
        boolean viewModelPaidGet = false;
        OrderBillViewModel viewModel = this.viewModel;

        // 0x7 is paid, model or full rebind.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paid
                    viewModelPaid = viewModel.paid;
                }
                // Local field 0 is re-registered on the current paid observable, or cleared if the
                // model or field is null; in that case viewModelPaidGet stays false.
                updateRegistration(0, viewModelPaid);
                if (viewModelPaid != null) {
                    // read viewModel.paid.get()
                    viewModelPaidGet = viewModelPaid.get();
                }
            }

            // 0x6 leaves out the paid bit. A paid toggle alone, flags 0x1, gives 0x1 & 0x6 = 0, so
            // the three texts keep their values and only the visibility step at the end runs.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.snumber
                    viewModelSnumber = viewModel.snumber;
                }
                if (viewModel != null) {
                    // read viewModel.createdAt
                    viewModelCreatedAt = viewModel.createdAt;
                }
                if (viewModel != null) {
                    // read viewModel.paidAt
                    viewModelPaidAt = viewModel.paidAt;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.numberText, viewModelSnumber);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.createdText, viewModelCreatedAt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.paidText, viewModelPaidAt);
        }
        // paidText visibility follows the paid value; with a null model or field it is given
        // false.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.paidText, viewModelPaidGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.paid
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
