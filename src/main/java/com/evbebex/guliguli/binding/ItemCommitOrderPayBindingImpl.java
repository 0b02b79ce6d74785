/*
 * Keeps the postage and total row in sync with a CommitOrderPayViewModel. setViewModel and the
 * listeners on the model (local id 3) and its priceLabel, paymentLabel and formattedPrice fields
 * (ids 0 to 2) only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, reads only the fields whose masks they hit, and writes the matching texts. priceLabel
 * feeds the postage text and paymentLabel the payment text, and formattedPrice goes through the
 * str_price format for the total.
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

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.CommitOrderPayViewModel;

/**
 * Binds a CommitOrderPayViewModel: the postage label, the payment label and the total price.
 */
public class ItemCommitOrderPayBindingImpl extends ItemCommitOrderPayBinding {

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
    private final TextView postageText;
    @NonNull
    private final TextView paymentText;
    @NonNull
    private final TextView totalText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemCommitOrderPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match the slots 0 to 3 that the private constructor casts: root,
        // postage, payment and total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommitOrderPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 here is the count of local observable ids, 0 to 3; it equals the view count but is a
        // separate number.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postageText = (TextView) bindings[1];
        this.postageText.setTag(null);
        this.paymentText = (TextView) bindings[2];
        this.paymentText.setTag(null);
        this.totalText = (TextView) bindings[3];
        this.totalText.setTag(null);
        setRootTag(root);
        // The full-rebind bit 0x10 set by invalidateAll is in masks 0x19, 0x1a and 0x1c, so the
        // first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x10 already covers every finer
                // pending bit.
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 is accepted; other ids return false, and a value of the wrong class
        // fails the cast.
        if (3 == variableId) {
            setViewModel((CommitOrderPayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommitOrderPayViewModel ViewModel) {
        // Registering under id 3 drops the listener on the previous view model.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reaches all three masks, so swapping the model re-reads every field and
            // rebinds every text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch goes by the local id the listener was registered under; true asks the base
        // class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPriceLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFormattedPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((CommitOrderPayViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPriceLabel(android.databinding.ObservableField<java.lang.String> ViewModelPriceLabel, int fieldId) {
        // Only fieldId 0, the library's id for a change to the whole observable, counts; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentLabel(android.databinding.ObservableField<java.lang.String> ViewModelPaymentLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormattedPrice(android.databinding.ObservableField<java.lang.String> ViewModelFormattedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommitOrderPayViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under one lock, so a change that lands during the
            // writes below sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelPriceLabel = null;
        java.lang.String viewModelPriceLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPaymentLabel = null;
        java.lang.String viewModelPaymentLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelFormattedPrice = null;
        java.lang.String viewModelFormattedPriceGet = null;
        java.lang.String viewModelFormattedPriceGetFmt = null;
        CommitOrderPayViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits. Example: a paymentLabel change gives 0x2; 0x2 & 0x19 and 0x2
        // & 0x1c are 0, while 0x2 & 0x1a is 0x2, so only the payment text is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.priceLabel
                    viewModelPriceLabel = viewModel.priceLabel;
                }
                // This runs even when the model or field is null, so any listener on the old field
                // is removed and the label stays null.
                updateRegistration(0, viewModelPriceLabel);
                if (viewModelPriceLabel != null) {
                    // read viewModel.priceLabel.get()
                    viewModelPriceLabelGet = viewModelPriceLabel.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentLabel
                    viewModelPaymentLabel = viewModel.paymentLabel;
                }
                updateRegistration(1, viewModelPaymentLabel);
                if (viewModelPaymentLabel != null) {
                    // read viewModel.paymentLabel.get()
                    viewModelPaymentLabelGet = viewModelPaymentLabel.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.formattedPrice
                    viewModelFormattedPrice = viewModel.formattedPrice;
                }
                updateRegistration(2, viewModelFormattedPrice);
                if (viewModelFormattedPrice != null) {
                    // read viewModel.formattedPrice.get()
                    viewModelFormattedPriceGet = viewModelFormattedPrice.get();
                }
                // formattedPrice is the argument of the str_price format, the same resource the
                // product row uses; with no model or field the format runs with a null argument.
                viewModelFormattedPriceGetFmt = this.totalText.getResources().getString(R.string.str_price, viewModelFormattedPriceGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.postageText, viewModelPriceLabelGet);
        }
        // Each text is written under the same mask that decided whether its value was read, so a
        // skipped value is never written as null.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.paymentText, viewModelPaymentLabelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.totalText, viewModelFormattedPriceGetFmt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.priceLabel
        flag 1 (0x2L): viewModel.paymentLabel
        flag 2 (0x4L): viewModel.formattedPrice
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    //end
}
