/*
 * Shows the view model's value text, formatted into the str_price resource string, in
 * priceTextView. Slot 0, the value field, sets bit 0x1. Slot 1, the view model, sets 0x2.
 * invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock, and when any
 * of the three is set it re-reads the value and rewrites the text.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.attribute.AttributeContentViewModel;

public class PriceBinding extends PriceBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Bits are 0x1 for the value field, 0x2 for the view model and 0x4 for a full refresh, guarded
     * by this. The constructor's invalidateAll replaces the initial all-ones value.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final TextView priceTextView;

    public PriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two tagged views: index 0 is the root LinearLayout and index 1 is the price
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTextView = (TextView) bindings[1];
        this.priceTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the id that setViewModel announces, is accepted. Other ids return
        // false.
        if (3 == variableId) {
            setViewModel((AttributeContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePriceField((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((AttributeContentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePriceField(ObservableField<java.lang.String> PriceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AttributeContentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AttributeContentViewModel ViewModel) {
        // Moves observable slot 1 to the new view model before storing it and setting bit 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps bits set during the update for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelValueGet = null;
        java.lang.String viewModelValueGetPriceTextViewResourcesGetStringRStringStrPrice = null;
        android.databinding.ObservableField<java.lang.String> viewModelValue = null;
        AttributeContentViewModel viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so any change recomputes the whole string. For example,
        // a value change sets 0x1, and 0x1 & 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.value
                viewModelValue = viewModel.value;
            }
            // Slot 0 follows the value field the current view model holds. With no view model the
            // slot is registered with null.
            updateRegistration(0, viewModelValue);


            if (viewModelValue != null) {
                // read viewModel.value.get()
                viewModelValueGet = viewModelValue.get();
            }


            // Formatting runs even when no value was read; the null value is then passed as the
            // format argument.
            viewModelValueGetPriceTextViewResourcesGetStringRStringStrPrice = priceTextView.getResources().getString(R.string.str_price, viewModelValueGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.priceTextView, viewModelValueGetPriceTextViewResourcesGetStringRStringStrPrice);
        }
    }
}
