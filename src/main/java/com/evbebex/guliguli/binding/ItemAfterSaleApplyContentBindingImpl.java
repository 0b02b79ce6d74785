/*
 * Shows an after-sale request's reason, content and amount in three TextViews, and sets the amount
 * view's visibility. Slots 0 to 3 watch refundReason, refundContent, refundAmount and
 * hasRefundAmount, and slot 4 watches the model. Each change sets its own bit (0x1, 0x2, 0x4, 0x8,
 * 0x10), and invalidateAll sets 0x20. executeBindings swaps out the bits under the lock, then uses
 * a mask per property to re-read only what changed, re-registers those fields and writes only the
 * matching views.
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

import com.evbebex.guliguli.aftersale.AfterSaleApplyContentViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds the reason, content and amount of an AfterSaleApplyContentViewModel. The amount line shows
 * only while hasRefundAmount is true.
 */
public class ItemAfterSaleApplyContentBindingImpl extends ItemAfterSaleApplyContentBinding {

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
    private final TextView reasonText;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final TextView amountText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemAfterSaleApplyContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAfterSaleApplyContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observer slots: 0 to 3 for the four fields and 4 for the model, while mapBindings
        // holds only the four views.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reasonText = (TextView) bindings[1];
        this.reasonText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 sits above the five change bits, and every mask in executeBindings
                // includes it, so one full pass rewrites all four properties.
                mDirtyFlags = 0x20L;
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
        if (3 == variableId) {
            setViewModel((AfterSaleApplyContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AfterSaleApplyContentViewModel ViewModel) {
        // The model is watched in slot 4. Its four fields keep their old registrations until
        // executeBindings reads them from the new model.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four read masks (0x31, 0x32, 0x34, 0x38), so a new model
            // refreshes every property.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot, so these case numbers must stay equal to
        // the slots used in updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefundReason((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRefundContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefundAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHasRefundAmount((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((AfterSaleApplyContentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefundReason(android.databinding.ObservableField<java.lang.String> ViewModelRefundReason, int fieldId) {
        // Only field id 0 counts as a change. Any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundContent(android.databinding.ObservableField<java.lang.String> ViewModelRefundContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundAmount(android.databinding.ObservableField<java.lang.String> ViewModelRefundAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasRefundAmount(android.databinding.ObservableBoolean ViewModelHasRefundAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AfterSaleApplyContentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelRefundReason = null;
        java.lang.String viewModelRefundReasonGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRefundContent = null;
        java.lang.String viewModelRefundContentGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRefundAmount = null;
        java.lang.String viewModelRefundAmountGet = null;
        android.databinding.ObservableBoolean viewModelHasRefundAmount = null;
        boolean viewModelHasRefundAmountGet = false;
        AfterSaleApplyContentViewModel viewModel = this.viewModel;

        // 0x3f is all six bits, so any pending change enters here; the inner masks then decide
        // which properties to re-read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means reason, model or full rebind. For example, with only 0x8 pending because
            // hasRefundAmount changed, this block and the next two are skipped and their values
            // stay null.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refundReason
                    viewModelRefundReason = viewModel.refundReason;
                }
                // Moves the slot-0 listener to the field just read. If the model is null, the
                // field is null and reasonText gets null text.
                updateRegistration(0, viewModelRefundReason);
                if (viewModelRefundReason != null) {
                    // read viewModel.refundReason.get()
                    viewModelRefundReasonGet = viewModelRefundReason.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refundContent
                    viewModelRefundContent = viewModel.refundContent;
                }
                updateRegistration(1, viewModelRefundContent);
                if (viewModelRefundContent != null) {
                    // read viewModel.refundContent.get()
                    viewModelRefundContentGet = viewModelRefundContent.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refundAmount
                    viewModelRefundAmount = viewModel.refundAmount;
                }
                updateRegistration(2, viewModelRefundAmount);
                if (viewModelRefundAmount != null) {
                    // read viewModel.refundAmount.get()
                    viewModelRefundAmountGet = viewModelRefundAmount.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasRefundAmount
                    viewModelHasRefundAmount = viewModel.hasRefundAmount;
                }
                // When the model or the field is null, the flag stays at its default of false, and
                // false is what reaches onBindVisible.
                updateRegistration(3, viewModelHasRefundAmount);
                if (viewModelHasRefundAmount != null) {
                    // read viewModel.hasRefundAmount.get()
                    viewModelHasRefundAmountGet = viewModelHasRefundAmount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.reasonText, viewModelRefundReasonGet);
        }
        // Each write uses the same mask as its read, so a value left null because its read was
        // skipped never reaches the view.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.contentText, viewModelRefundContentGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.amountText, viewModelRefundAmountGet);
        }
        // Visibility is set on amountText, the view that also shows the amount. A change to
        // hasRefundAmount alone (0x8) updates only this, not the amount's text.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.amountText, viewModelHasRefundAmountGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.refundReason
        flag 1 (0x2L): viewModel.refundContent
        flag 2 (0x4L): viewModel.refundAmount
        flag 3 (0x8L): viewModel.hasRefundAmount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    //end
}
