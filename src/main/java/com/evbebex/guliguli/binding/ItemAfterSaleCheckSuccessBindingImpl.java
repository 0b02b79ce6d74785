/*
 * Keeps a ReturnGoodsSuccessViewModel and its row of views in step. Each observable field of the
 * view model, and the view model itself, is registered in its own slot. A change in a slot sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears the bits under
 * the lock, re-reads only the fields whose bit is set (or whose view-model or invalidate-all bit
 * is set), and pushes them into the matching TextViews and visibility adapters. The shipping
 * button's click goes through a PositionClickListener into onPositionClick, which uses whatever
 * view model is bound at click time.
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
import com.evbebex.guliguli.aftersale.ReturnGoodsSuccessViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a ReturnGoodsSuccessViewModel: date, title, the merchant's contact lines, the return
 * shipment (shown once one exists) and the button that opens the shipping form while shipping info
 * is still needed.
 */
public class ItemAfterSaleCheckSuccessBindingImpl extends ItemAfterSaleCheckSuccessBinding implements PositionClickListener.PositionClickCallback {

    /**
     * This layout has no included sub-layouts, so null is what mapBindings receives here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only status_indicator is listed, at index 1 of the bindings array; that is why the
        // constructor passes bindings[1] to the base class as statusIndicator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_indicator, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView contactPersonText;
    @NonNull
    private final TextView contactPhoneText;
    @NonNull
    private final TextView addressText;
    /**
     * The visibility of expressText, like that of shippingSnText, comes from haveShipping, while
     * its text comes from expressName.
     */
    @NonNull
    private final TextView expressText;
    @NonNull
    private final TextView shippingSnText;
    /**
     * Its visibility follows needShipping alone, and its click listener is mCallback1.
     */
    @NonNull
    private final TextView shippingButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and fills a ten-entry array with the layout's views, at the indexes 0
     * to 9 that the private constructor reads.
     */
    public ItemAfterSaleCheckSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAfterSaleCheckSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots (0 to 9) that updateRegistration
        // uses, not the number of views, though both happen to be 10.
        super(bindingComponent, root, 10
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's layout tag is cleared once mapBindings has located it; the same step repeats
        // for every bound view below.
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.contactPersonText = (TextView) bindings[4];
        this.contactPersonText.setTag(null);
        this.contactPhoneText = (TextView) bindings[5];
        this.contactPhoneText.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.expressText = (TextView) bindings[7];
        this.expressText.setTag(null);
        this.shippingSnText = (TextView) bindings[8];
        this.shippingSnText.setTag(null);
        this.shippingButton = (TextView) bindings[9];
        this.shippingButton.setTag(null);
        // Ties this binding to its root view so the binding can be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Replaces the starting -1 with only the invalidate-all bit, which drives every block in
        // executeBindings, including the one that attaches mCallback1; mCallback1 must therefore
        // exist before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. Bit 0x400 is part of every mask in
                // executeBindings, so it forces every read, every view update and the listener
                // attachment.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including the -1 from before the first
            // invalidateAll. executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (3 == variableId) {
            setViewModel((ReturnGoodsSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReturnGoodsSuccessViewModel ViewModel) {
        // Slot 9 watches the view model object itself, and its changes reach onChangeViewModel.
        // The child fields are registered to slots 0 to 8 later, inside executeBindings.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every field mask, so a new view model, or null, makes every field be
            // re-read and every text and visibility be reset. The listener is not reattached,
            // because that needs bit 0x400.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0 to 8 are the view model's
        // fields, in the order of the flag map at the end, and slot 9 is the view model. A slot
        // not listed returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCreatedAt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBusinessContactPerson((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBusinessContactNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBusinessAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelExpressName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelHaveShipping((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelShippingSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelNeedShipping((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModel((ReturnGoodsSuccessViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other fieldId returns false and leaves the
        // text as it is; the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreatedAt(android.databinding.ObservableField<java.lang.String> ViewModelCreatedAt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusinessContactPerson(android.databinding.ObservableField<java.lang.String> ViewModelBusinessContactPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusinessContactNumber(android.databinding.ObservableField<java.lang.String> ViewModelBusinessContactNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusinessAddress(android.databinding.ObservableField<java.lang.String> ViewModelBusinessAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpressName(android.databinding.ObservableField<java.lang.String> ViewModelExpressName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHaveShipping(android.databinding.ObservableBoolean ViewModelHaveShipping, int fieldId) {
        // Bit 0x40 controls the visibility of both expressText and shippingSnText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShippingSn(android.databinding.ObservableField<java.lang.String> ViewModelShippingSn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedShipping(android.databinding.ObservableBoolean ViewModelNeedShipping, int fieldId) {
        // Bit 0x100 controls only the shipping button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ReturnGoodsSuccessViewModel ViewModel, int fieldId) {
        // A change reported by the view model itself sets the same 0x200 bit as setViewModel, so
        // every field is re-read on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCreatedAt = null;
        java.lang.String viewModelCreatedAtGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBusinessContactPerson = null;
        java.lang.String viewModelBusinessContactPersonGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBusinessContactNumber = null;
        java.lang.String viewModelBusinessContactNumberGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBusinessAddress = null;
        java.lang.String viewModelBusinessAddressGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelExpressName = null;
        java.lang.String viewModelExpressNameGet = null;
        android.databinding.ObservableBoolean viewModelHaveShipping = null;
        boolean viewModelHaveShippingGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelShippingSn = null;
        java.lang.String viewModelShippingSnGet = null;
        android.databinding.ObservableBoolean viewModelNeedShipping = null;
        boolean viewModelNeedShippingGet = false;
        java.lang.String viewModelExpressNameGetFmt = null;
        java.lang.String viewModelShippingSnGetFmt = null;
        // The view model is read once into a local, so every block below works on the same
        // instance.
        ReturnGoodsSuccessViewModel viewModel = this.viewModel;

        // 0x7ff covers all eleven bits. Each block below tests its own field bit together with
        // 0x600, meaning the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Example: a change in title alone leaves dirty at 0x1. Here 0x1 & 0x601 is non-zero,
            // but 0x1 & 0x602 and the other masks give 0, so only titleText is rewritten below.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Slot 0 is registered again each time, so it follows the title field of the view
                // model bound now rather than that of an earlier one.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.createdAt
                    viewModelCreatedAt = viewModel.createdAt;
                }
                updateRegistration(1, viewModelCreatedAt);
                if (viewModelCreatedAt != null) {
                    // read viewModel.createdAt.get()
                    viewModelCreatedAtGet = viewModelCreatedAt.get();
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.businessContactPerson
                    viewModelBusinessContactPerson = viewModel.businessContactPerson;
                }
                updateRegistration(2, viewModelBusinessContactPerson);
                if (viewModelBusinessContactPerson != null) {
                    // read viewModel.businessContactPerson.get()
                    viewModelBusinessContactPersonGet = viewModelBusinessContactPerson.get();
                }
            }

            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.businessContactNumber
                    viewModelBusinessContactNumber = viewModel.businessContactNumber;
                }
                updateRegistration(3, viewModelBusinessContactNumber);
                if (viewModelBusinessContactNumber != null) {
                    // read viewModel.businessContactNumber.get()
                    viewModelBusinessContactNumberGet = viewModelBusinessContactNumber.get();
                }
            }

            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.businessAddress
                    viewModelBusinessAddress = viewModel.businessAddress;
                }
                updateRegistration(4, viewModelBusinessAddress);
                if (viewModelBusinessAddress != null) {
                    // read viewModel.businessAddress.get()
                    viewModelBusinessAddressGet = viewModelBusinessAddress.get();
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expressName
                    viewModelExpressName = viewModel.expressName;
                }
                updateRegistration(5, viewModelExpressName);
                if (viewModelExpressName != null) {
                    // read viewModel.expressName.get()
                    viewModelExpressNameGet = viewModelExpressName.get();
                }
                // The name goes into a string resource as its argument, and the formatted result,
                // not the raw name, is shown. This runs even when the name is null.
                viewModelExpressNameGetFmt = this.expressText.getResources().getString(R.string.str_logistics_company, viewModelExpressNameGet);
            }

            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.haveShipping
                    viewModelHaveShipping = viewModel.haveShipping;
                }
                updateRegistration(6, viewModelHaveShipping);
                // With no view model or no field, this stays false, and that false is what
                // onBindVisible gets for both shipment views.
                if (viewModelHaveShipping != null) {
                    // read viewModel.haveShipping.get()
                    viewModelHaveShippingGet = viewModelHaveShipping.get();
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shippingSn
                    viewModelShippingSn = viewModel.shippingSn;
                }
                updateRegistration(7, viewModelShippingSn);
                if (viewModelShippingSn != null) {
                    // read viewModel.shippingSn.get()
                    viewModelShippingSnGet = viewModelShippingSn.get();
                }
                // The shipment number is formatted through a resource before display, in the same
                // way as the express name.
                viewModelShippingSnGetFmt = this.shippingSnText.getResources().getString(R.string.str_logistics_num, viewModelShippingSnGet);
            }

            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    // read viewModel.needShipping
                    viewModelNeedShipping = viewModel.needShipping;
                }
                updateRegistration(8, viewModelNeedShipping);
                // Like haveShipping, this defaults to false when it cannot be read.
                if (viewModelNeedShipping != null) {
                    // read viewModel.needShipping.get()
                    viewModelNeedShippingGet = viewModelNeedShipping.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.dateText, viewModelCreatedAtGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.contactPersonText, viewModelBusinessContactPersonGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.contactPhoneText, viewModelBusinessContactNumberGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.addressText, viewModelBusinessAddressGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.expressText, viewModelExpressNameGetFmt);
        }
        // The text (0x620) and the visibility (0x640) of expressText are set in separate blocks,
        // so a change in haveShipping alone leaves its text untouched.
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.expressText, viewModelHaveShippingGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.shippingSnText, viewModelShippingSnGetFmt);
        }
        // The same value and mask as for expressText are used, so the express line and the number
        // line always show or hide together.
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.shippingSnText, viewModelHaveShippingGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.shippingButton, viewModelNeedShippingGet);
        }
        // Only the invalidate-all bit attaches the listener. Swapping the view model needs no new
        // listener, because onPositionClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1
            this.shippingButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the PositionClickListener. Id 1, the shipping button, is the
        // only one here; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ReturnGoodsSuccessViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The click is ignored while no view model is bound.
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseLogistics();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.createdAt
        flag 2 (0x4L): viewModel.businessContactPerson
        flag 3 (0x8L): viewModel.businessContactNumber
        flag 4 (0x10L): viewModel.businessAddress
        flag 5 (0x20L): viewModel.expressName
        flag 6 (0x40L): viewModel.haveShipping
        flag 7 (0x80L): viewModel.shippingSn
        flag 8 (0x100L): viewModel.needShipping
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
    flag mapping end*/
    //end
}
