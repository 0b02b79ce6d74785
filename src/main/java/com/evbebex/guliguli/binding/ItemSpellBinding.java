/*
 * Binds a group-buy product row to a SpellProductViewModel on top of SpellItemBinding. Setting a
 * view model registers it, along with six of its ObservableField<String> fields, in separate
 * observer slots, and each slot has its own dirty bit. executeBindings snapshots the bits. For
 * each view, it re-reads and rebinds only when that field's bit, the view model bit 0x40 or the
 * full-rebind bit 0x80 is set. Both price values go through the str_price string resource before
 * display. A tap on the root row reaches onPositionClick with source id 1, which calls onClick on
 * the current view model.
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
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.SpellProductViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds a SpellProductViewModel: image, name, description, group size, group price and single
 * price. A tap on the row opens the product.
 */
public class ItemSpellBinding extends SpellItemBinding implements PositionClickListener.PositionClickCallback {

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
    private final ImageView productImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView groupSizeText;
    @NonNull
    private final TextView groupPriceText;
    @NonNull
    private final TextView priceText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemSpellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots in layout order: 0 is the root row, then 1 image, 2 name, 3
        // description, 4 group size, 5 group price and 6 price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSpellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observer slots: 0 to 5 hold mediaUrl, name, description, groupBuySize,
        // groupBuyPrice and price, and 6 holds the view model. No views are passed up, so all of
        // them are held here.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) removes the tag the layout used to locate that view.
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.groupSizeText = (TextView) bindings[4];
        this.groupSizeText.setTag(null);
        this.groupPriceText = (TextView) bindings[5];
        this.groupPriceText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the initial -1 with only bit 0x80. Every mask in executeBindings
                // includes 0x80, so the first pass fills every view and sets the row listener.
                mDirtyFlags = 0x80L;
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
        // Only variable id 3 is handled; any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((SpellProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SpellProductViewModel ViewModel) {
        // Slot 6 follows the new view model so that its whole-object notifications set bit 0x40.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask, from 0xc1 through 0xe0, so a new view model
            // refreshes all six views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n, so slot 4 (groupBuyPrice) sets 0x10 and slot 6 (the view model)
        // sets 0x40.
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on executeBindings registering only these
                // ObservableField<String> fields in slots 0 to 5.
                return onChangeViewModelMediaUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGroupBuySize((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGroupBuyPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((SpellProductViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMediaUrl(android.databinding.ObservableField<java.lang.String> ViewModelMediaUrl, int fieldId) {
        // Only fieldId 0 sets the bit; other ids return false, so no rebind is requested. The
        // handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupBuySize(android.databinding.ObservableField<java.lang.String> ViewModelGroupBuySize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupBuyPrice(android.databinding.ObservableField<java.lang.String> ViewModelGroupBuyPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SpellProductViewModel ViewModel, int fieldId) {
        // This is the view model's own slot; setting 0x40 makes every one of the six fields
        // re-read on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under one lock, so a change made while binding waits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelMediaUrl = null;
        java.lang.String viewModelMediaUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelGroupBuySize = null;
        java.lang.String viewModelGroupBuySizeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelGroupBuyPrice = null;
        java.lang.String viewModelGroupBuyPriceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        java.lang.String viewModelPriceGet = null;
        java.lang.String viewModelGroupBuyPriceGetFmt = null;
        java.lang.String viewModelPriceGetFmt = null;
        SpellProductViewModel viewModel = this.viewModel;

        // 0xff is the union of all eight bits, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is the field's own bit plus 0x40 and 0x80. For example, if only name
            // changed, dirty is 0x2: 0x2 & 0xc1 is 0, so mediaUrl is skipped, while 0x2 & 0xc2 is
            // 0x2, so name is read and rebound.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediaUrl
                    viewModelMediaUrl = viewModel.mediaUrl;
                }
                // Slot 0 is pointed at the current view model's mediaUrl on each pass, so
                // switching view models moves the observer, and a null view model registers null.
                updateRegistration(0, viewModelMediaUrl);
                if (viewModelMediaUrl != null) {
                    // read viewModel.mediaUrl.get()
                    viewModelMediaUrlGet = viewModelMediaUrl.get();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(2, viewModelDescription);
                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.groupBuySize
                    viewModelGroupBuySize = viewModel.groupBuySize;
                }
                updateRegistration(3, viewModelGroupBuySize);
                // groupBuySize is shown as read, without the str_price formatting applied to the
                // two price fields.
                if (viewModelGroupBuySize != null) {
                    // read viewModel.groupBuySize.get()
                    viewModelGroupBuySizeGet = viewModelGroupBuySize.get();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.groupBuyPrice
                    viewModelGroupBuyPrice = viewModel.groupBuyPrice;
                }
                updateRegistration(4, viewModelGroupBuyPrice);
                if (viewModelGroupBuyPrice != null) {
                    // read viewModel.groupBuyPrice.get()
                    viewModelGroupBuyPriceGet = viewModelGroupBuyPrice.get();
                }
                // The raw group price is the format argument of str_price, and it is formatted
                // even when the view model or the field is null.
                viewModelGroupBuyPriceGetFmt = this.groupPriceText.getResources().getString(R.string.str_price, viewModelGroupBuyPriceGet);
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(5, viewModelPrice);
                if (viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
                // This uses the same formatting as the group price, through priceText's resources.
                viewModelPriceGetFmt = this.priceText.getResources().getString(R.string.str_price, viewModelPriceGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1
            BindingImageAdapter.onBindImageUrl(this.productImage, viewModelMediaUrlGet, (Drawable) null, (Drawable) null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.groupSizeText, viewModelGroupBuySizeGet);
        }
        // This runs only under 0x10, 0x40 or 0x80, so a change to price alone (0x20) leaves the
        // group price text untouched.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.groupPriceText, viewModelGroupBuyPriceGetFmt);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceGetFmt);
        }
        // mCallback1 never changes, so the row listener is set only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the id the row's PositionClickListener was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                SpellProductViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // A tap while no view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mediaUrl
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.groupBuySize
        flag 4 (0x10L): viewModel.groupBuyPrice
        flag 5 (0x20L): viewModel.price
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
    //end
}
