/*
 * Binds the status and receiver part of the order detail: the status icon and four TextViews under
 * a root LinearLayout, filled from an OrderDetailContentViewModel. setViewModel stores the model
 * as local field 5. executeBindings registers the model's five observable fields, statusIcon,
 * statusText, receiverName, receiverPhone and receiverAddress, as local fields 0 to 4. A change in
 * any of them sets its own bit in mDirtyFlags, and executeBindings rewrites only the views whose
 * bit, the model bit 0x20 or the full-rebind bit 0x40 is set. layoutProducts and llProducts are
 * located and handed to the base class, but executeBindings never writes to them.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.OrderDetailContentViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds an OrderDetailContentViewModel: status icon and text, and the receiver's name, phone and
 * address.
 */
public class ItemOrderDetailContentBindingImpl extends ItemOrderDetailContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // layout_products and ll_products are found by id into slots 6 and 7; slots 1 to 5 come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_products, 6);
        sViewsWithIds.put(R.id.ll_products, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView addressText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemOrderDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root, 1 for the status icon, 2 for status text, 3 for name, 4 for
        // phone, 5 for address, and 6 and 7 for the product containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, one per onFieldChange case 0 to 5.
        super(bindingComponent, root, 6
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // ivStatus was assigned by the base constructor, so only its tag is cleared here.
        this.ivStatus.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[4];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough: it is in every mask that executeBindings tests, so
                // all five views are rewritten.
                mDirtyFlags = 0x40L;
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
        // Variable id 3 is the only one accepted; anything else returns false.
        if (3 == variableId) {
            setViewModel((OrderDetailContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderDetailContentViewModel ViewModel) {
        // Local field 5 is the model's slot; registering here moves the listener off any previous
        // model.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registration slot to its handler. The slot numbers match the
        // updateRegistration calls in setViewModel and executeBindings, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusIcon((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReceiverName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReceiverPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiverAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((OrderDetailContentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusIcon(android.databinding.ObservableField<java.lang.Integer> ViewModelStatusIcon, int fieldId) {
        // Every handler here accepts only field id 0 and sets the bit its slot owns, from 0x1 for
        // statusIcon up to 0x10 for receiverAddress; a true result reports that the binding is now
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverName(android.databinding.ObservableField<java.lang.String> ViewModelReceiverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverPhone(android.databinding.ObservableField<java.lang.String> ViewModelReceiverPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverAddress(android.databinding.ObservableField<java.lang.String> ViewModelReceiverAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderDetailContentViewModel ViewModel, int fieldId) {
        // A change signalled by the model itself with field id 0 sets 0x20, which every mask below
        // includes, so all five fields are read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock; changes arriving during this pass set new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Integer> viewModelStatusIcon = null;
        java.lang.Integer viewModelStatusIconGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelReceiverName = null;
        java.lang.String viewModelReceiverNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelReceiverPhone = null;
        java.lang.String viewModelReceiverPhoneGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelReceiverAddress = null;
        java.lang.String viewModelReceiverAddressGet = null;
        int viewModelStatusIconGetUnbox = 0;
        OrderDetailContentViewModel viewModel = this.viewModel;

        // 0x7f is the OR of all seven bits, so any dirty bit enters the reading stage.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each block tests its own bit plus 0x20 and 0x40: 0x61 = 0x1 | 0x20 | 0x40 here, then
            // 0x62, 0x64, 0x68 and 0x70. A lone receiverPhone change, flags 0x8, passes only 0x68,
            // so only phoneText is reread and rewritten.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusIcon
                    viewModelStatusIcon = viewModel.statusIcon;
                }
                // Re-registering slot 0 on the current statusIcon moves the listener off a
                // replaced field; with a null model or field the slot is unregistered.
                updateRegistration(0, viewModelStatusIcon);
                if (viewModelStatusIcon != null) {
                    // read viewModel.statusIcon.get()
                    viewModelStatusIconGet = viewModelStatusIcon.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing icon passes resource id 0 to
                // the image adapter instead of throwing.
                viewModelStatusIconGetUnbox = ViewDataBinding.safeUnbox(viewModelStatusIconGet);
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // statusText follows the same pattern at slot 1; a null model or field leaves
                // viewModelStatusTextGet null, and setText then receives that null.
                updateRegistration(1, viewModelStatusText);
                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.receiverName
                    viewModelReceiverName = viewModel.receiverName;
                }
                updateRegistration(2, viewModelReceiverName);
                if (viewModelReceiverName != null) {
                    // read viewModel.receiverName.get()
                    viewModelReceiverNameGet = viewModelReceiverName.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.receiverPhone
                    viewModelReceiverPhone = viewModel.receiverPhone;
                }
                updateRegistration(3, viewModelReceiverPhone);
                if (viewModelReceiverPhone != null) {
                    // read viewModel.receiverPhone.get()
                    viewModelReceiverPhoneGet = viewModelReceiverPhone.get();
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.receiverAddress
                    viewModelReceiverAddress = viewModel.receiverAddress;
                }
                // receiverAddress at slot 4 follows the same rule, so a null model ends with a
                // null address text.
                updateRegistration(4, viewModelReceiverAddress);
                if (viewModelReceiverAddress != null) {
                    // read viewModel.receiverAddress.get()
                    viewModelReceiverAddressGet = viewModelReceiverAddress.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1
            BindingImageAdapter.onBindImageDrawableRes(this.ivStatus, viewModelStatusIconGetUnbox);
        }
        // Writes use the same masks as the reads, so a view is written only in a pass where its
        // value was freshly read.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.nameText, viewModelReceiverNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.phoneText, viewModelReceiverPhoneGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.addressText, viewModelReceiverAddressGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.statusIcon
        flag 1 (0x2L): viewModel.statusText
        flag 2 (0x4L): viewModel.receiverName
        flag 3 (0x8L): viewModel.receiverPhone
        flag 4 (0x10L): viewModel.receiverAddress
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
    //end
}
