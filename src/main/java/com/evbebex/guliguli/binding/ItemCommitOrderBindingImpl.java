/*
 * Keeps one product row in sync with a CommitOrderItemViewModel. setViewModel and the listeners
 * that updateRegistration attaches only set bits in mDirtyFlags and request a rebind; the
 * listeners sit on the model under local id 4 and on its imageUrl, attributeName, usedPrice and
 * quantity fields under ids 0 to 3. executeBindings later takes and clears those bits, reads and
 * re-registers only the fields whose masks they hit, and writes the matching views. The bit layout
 * is listed in the flag mapping at the end of the class, and the title view is handed to the base
 * class and never written here.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.CommitOrderItemViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds a CommitOrderItemViewModel: product image, attribute, unit price and quantity. The title is
 * written by the view model itself.
 */
public class ItemCommitOrderBindingImpl extends ItemCommitOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title is located by its resource id and stored at slot 2 of the bindings array that
        // the private constructor reads.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView productImage;
    @NonNull
    private final TextView attributeText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView quantityText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemCommitOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 6 views, and the private constructor casts each slot to
        // a fixed view type, so the slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCommitOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable ids, 0 to 4, used by updateRegistration and
        // onFieldChange; it is separate from the 6 views.
        super(bindingComponent, root, 5
            , (ImageTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.attributeText = (TextView) bindings[3];
        this.attributeText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.quantityText = (TextView) bindings[5];
        this.quantityText.setTag(null);
        setRootTag(root);
        // The full-rebind bit 0x20 lies inside every mask in executeBindings (0x31, 0x32, 0x34,
        // 0x38), so the first pass fills the image and all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x20 already covers every finer bit
                // that might be pending.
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
        // Only variable id 3 is accepted; any other id returns false, and a value of the wrong
        // class for id 3 fails the cast with a ClassCastException.
        if (3 == variableId) {
            setViewModel((CommitOrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommitOrderItemViewModel ViewModel) {
        // Registering under id 4 drops the listener on the previous view model, so only the
        // current model's change reports reach onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so setting a new view model, or null, re-reads every
            // field and rebinds every view.
            mDirtyFlags |= 0x10L;
        }
        // Id 3 is the same id setVariable accepts, so observers of this binding learn that the
        // variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch goes by the local id the listener was registered under; true tells the base
        // class a rebind is needed, false means the report is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAttributeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUsedPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelQuantity((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModel((CommitOrderItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // Only fieldId 0, the data binding library's id for a change to the whole observable,
        // marks the image dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttributeName(android.databinding.ObservableField<java.lang.String> ViewModelAttributeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsedPrice(android.databinding.ObservableField<java.lang.String> ViewModelUsedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(android.databinding.ObservableField<java.lang.Integer> ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommitOrderItemViewModel ViewModel, int fieldId) {
        // A whole-object change of the view model sets the same 0x10 bit as setViewModel, so all
        // four fields are read again.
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
            // Taking and zeroing the flags under the lock means a change arriving while the views
            // are being written sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAttributeName = null;
        java.lang.String viewModelAttributeNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsedPrice = null;
        java.lang.String viewModelUsedPriceGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelQuantity = null;
        java.lang.Integer viewModelQuantityGet = null;
        java.lang.String viewModelUsedPriceGetFmt = null;
        java.lang.String viewModelQuantityGetFmt = null;
        CommitOrderItemViewModel viewModel = this.viewModel;

        // 0x3f is the union of all six bits. Example: a quantity change alone gives 0x8, which
        // passes this test and the 0x38 test but fails 0x31, 0x32 and 0x34, so only the quantity
        // text is recomputed.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // This runs even when the model or field is null, so the listener on the old field
                // is removed and the value stays null.
                updateRegistration(0, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.attributeName
                    viewModelAttributeName = viewModel.attributeName;
                }
                updateRegistration(1, viewModelAttributeName);
                if (viewModelAttributeName != null) {
                    // read viewModel.attributeName.get()
                    viewModelAttributeNameGet = viewModelAttributeName.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.usedPrice
                    viewModelUsedPrice = viewModel.usedPrice;
                }
                updateRegistration(2, viewModelUsedPrice);
                if (viewModelUsedPrice != null) {
                    // read viewModel.usedPrice.get()
                    viewModelUsedPriceGet = viewModelUsedPrice.get();
                }
                // The price string is the argument of the str_price format; with no model or field
                // the format still runs, with a null argument.
                viewModelUsedPriceGetFmt = this.priceText.getResources().getString(R.string.str_price, viewModelUsedPriceGet);
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.quantity;
                }
                updateRegistration(3, viewModelQuantity);
                if (viewModelQuantity != null) {
                    // read viewModel.quantity.get()
                    viewModelQuantityGet = viewModelQuantity.get();
                }
                // The Integer quantity is the argument of the str_num_d format and is null when
                // the model or its quantity field is null.
                viewModelQuantityGetFmt = this.quantityText.getResources().getString(R.string.str_num_d, viewModelQuantityGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1
            BindingImageAdapter.onBindImageUrl(this.productImage, viewModelImageUrlGet, (Drawable) null, (Drawable) null);
        }
        // Each view is written under the same mask that decided whether its value was read, so a
        // value skipped above is never written out as null.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.attributeText, viewModelAttributeNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.priceText, viewModelUsedPriceGetFmt);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.quantityText, viewModelQuantityGetFmt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): viewModel.attributeName
        flag 2 (0x4L): viewModel.usedPrice
        flag 3 (0x8L): viewModel.quantity
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    //end
}
