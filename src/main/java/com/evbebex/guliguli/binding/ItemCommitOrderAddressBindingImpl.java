/*
 * Shows a receiver's name, phone and address from three ObservableField values on a
 * CommitOrderAddressViewModel, and sends a tap on the row to runConfirmAction. Four observable
 * slots are used: 0 to 2 for the fullName, phone and fullAddress fields, and 3 for the view model.
 * The dirty bits are 0x1, 0x2, 0x4 and 0x8, with 0x10 for a full rebind. executeBindings rebinds a
 * text only when its own field bit, the view model bit or the full-rebind bit is set, so a change
 * to one field touches one TextView. The row listener is attached only on a full rebind and reads
 * the current view model at tap time.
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

import com.evbebex.guliguli.aftersale.CommitOrderAddressViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

/**
 * Binds a CommitOrderAddressViewModel: receiver name, phone and address. A tap on the row runs the
 * view model's confirm action.
 */
public class ItemCommitOrderAddressBindingImpl extends ItemCommitOrderAddressBinding implements PositionClickListener.PositionClickCallback {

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
    private final TextView nameText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView addressText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemCommitOrderAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views by index: the root LinearLayout at 0, then the name, phone and address
        // TextViews at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommitOrderAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four slots, because each of the three fields and the view model itself are watched
        // separately.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Called after mCallback1 is assigned, because the first pass attaches that listener under
        // the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the three text masks and in the listener check, so a full
                // rebind writes every text and attaches the listener.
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
        if (3 == variableId) {
            setViewModel((CommitOrderAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommitOrderAddressViewModel ViewModel) {
        // Slot 3 holds the view model; slots 0 to 2 are left to its fields, which executeBindings
        // registers.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three text masks, so a new view model rewrites every text but
            // leaves the listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which object changed, and each case sets only its own bit; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFullAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((CommitOrderAddressViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFullName(android.databinding.ObservableField<java.lang.String> ViewModelFullName, int fieldId) {
        // A set() on fullName arrives as field id 0 and marks 0x1, which only the name mask picks
        // up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullAddress(android.databinding.ObservableField<java.lang.String> ViewModelFullAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommitOrderAddressViewModel ViewModel, int fieldId) {
        // A whole-object notice marks 0x8, so all three fields are read again from the view model.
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
            // Taking and clearing the flags in one locked step keeps a change that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelFullName = null;
        java.lang.String viewModelFullNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelFullAddress = null;
        java.lang.String viewModelFullAddressGet = null;
        CommitOrderAddressViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits; the inner masks then pick out each text.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10 | 0x8 | 0x1, so the name is read on a full rebind, a new view model or
            // a fullName change. Example: a phone change gives flags 0x2, and 0x2 & 0x19 is zero,
            // so the name is neither read nor rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullName
                    viewModelFullName = viewModel.fullName;
                }
                // Registering each time the name is read moves slot 0 to the fullName field of the
                // current view model; with a null view model the slot is cleared and the name text
                // ends up empty.
                updateRegistration(0, viewModelFullName);
                if (viewModelFullName != null) {
                    // read viewModel.fullName.get()
                    viewModelFullNameGet = viewModelFullName.get();
                }
            }

            // 0x1a is 0x10 | 0x8 | 0x2: full rebind, new view model or a phone change.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Same re-registration as slot 0, here for the phone field in slot 1.
                updateRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }

            // 0x1c is 0x10 | 0x8 | 0x4: full rebind, new view model or a fullAddress change.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullAddress
                    viewModelFullAddress = viewModel.fullAddress;
                }
                // Same re-registration, for the fullAddress field in slot 2.
                updateRegistration(2, viewModelFullAddress);
                if (viewModelFullAddress != null) {
                    // read viewModel.fullAddress.get()
                    viewModelFullAddressGet = viewModelFullAddress.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.nameText, viewModelFullNameGet);
        }
        // Each write uses the same mask as its read, so a text is only written when its value was
        // read, never with the null a skipped read would leave.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.addressText, viewModelFullAddressGet);
        }
        // Only the full-rebind bit attaches the listener. Example: setViewModel gives flags 0x8,
        // and 0x8 & 0x10 is zero, so the existing listener stays.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1, the id mCallback1 was built with, is handled; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                CommitOrderAddressViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.runConfirmAction();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.fullName
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.fullAddress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    //end
}
