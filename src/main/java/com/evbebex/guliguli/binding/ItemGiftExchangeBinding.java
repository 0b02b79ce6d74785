/*
 * Binds a GiftProductListViewModel to a row that holds a product container and an action TextView,
 * and routes clicks on that TextView back to the view model. The view model and its hasGifts and
 * loading ObservableBooleans each own a local field slot (2, 0 and 1) and a dirty bit (0x4, 0x1
 * and 0x2), with 0x8 as the full-rebind bit. executeBindings rereads a field when its own bit, the
 * view model bit or the full-rebind bit is set, re-registers listeners on what it read, and then
 * sets visibility: productContainer follows hasGifts and actionButton follows loading. The click
 * listener is attached only on a full rebind.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.GiftProductListViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a GiftProductListViewModel: the product list shows while there are gifts, and the claim
 * button while the gift has not been claimed yet.
 */
public class ItemGiftExchangeBinding extends GiftExchangeItemBinding implements PositionClickListener.PositionClickCallback {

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
    private final TextView actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemGiftExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, productContainer at 1 and actionButton at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGiftExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productContainer.setTag(null);
        this.actionButton = (TextView) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is kept, and every mask in executeBindings includes
                // 0x8, so all views are refreshed and the click listener is attached.
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 is accepted; for any other id nothing is stored and false is
        // returned.
        if (3 == variableId) {
            setViewModel((GiftProductListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GiftProductListViewModel ViewModel) {
        // Slot 2 watches the view model object itself; slots 0 and 1 are filled by
        // executeBindings, which registers on the nested observables once it has read them.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changed object was registered under, and each slot sets one
        // bit: 0 sets 0x1, 1 sets 0x2 and 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasGifts((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((GiftProductListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasGifts(android.databinding.ObservableBoolean ViewModelHasGifts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0 marks the view model dirty; a change reported with another property id
     * returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(GiftProductListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelHasGifts = null;
        boolean viewModelHasGiftsGet = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        GiftProductListViewModel viewModel = this.viewModel;

        // 0xf covers all four bits, so any pending change enters the read block.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is hasGifts (0x1), view model (0x4) and full rebind (0x8), because a new view
            // model may carry a different hasGifts object. Example: setViewModel sets 0x4, and 0x4
            // & 0xd is nonzero, so hasGifts is read and registered again.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasGifts
                    viewModelHasGifts = viewModel.hasGifts;
                }
                // Registering whatever was read moves the slot 0 listener onto the current
                // ObservableBoolean; with no view model the value stays false and the container is
                // hidden.
                updateRegistration(0, viewModelHasGifts);
                if (viewModelHasGifts != null) {
                    // read viewModel.hasGifts.get()
                    viewModelHasGiftsGet = viewModelHasGifts.get();
                }
            }

            // 0xe is loading (0x2), view model and full rebind, so a change to hasGifts alone
            // (0x1) skips this block and leaves actionButton untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.productContainer, viewModelHasGiftsGet);
        }
        // actionButton visibility comes from loading, not from hasGifts.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.actionButton, viewModelLoadingGet);
        }
        // Only a full rebind sets the listener, because mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the id given to mCallback1 in the constructor; any other id falls through
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                GiftProductListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The field is copied to a local first, so a setViewModel running at the same time
                // cannot null it between the check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A click with no view model bound does nothing.
                    viewModel.runAction();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hasGifts
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    //end
}
