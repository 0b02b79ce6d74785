/*
 * Shows a category name in the root TextView and turns a tap on it into a call to the view model's
 * openProductList. Text uses two dirty bits, view model 0x1 and full rebind 0x2, both tested with
 * the mask 0x3 in executeBindings. The click listener is built once in the constructor with source
 * id 1 and attached only on a full rebind. A tap comes back through onPositionClick, which reads
 * the view model held at that moment, so swapping the view model needs no new listener.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.catalog.CatalogContentViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

/**
 * Binds a CatalogContentViewModel: the category name, and a tap that opens the product list of
 * that category. No view model names a base type for this layout, so the class extends
 * ViewDataBinding itself.
 */
public class ItemCatalogContentBinding extends ViewDataBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Held in this class because it extends ViewDataBinding directly; setViewModel writes it, and
     * executeBindings and onPositionClick read it.
     */
    @Bindable
    protected CatalogContentViewModel viewModel;
    // views
    @NonNull
    private final TextView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemCatalogContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound view: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCatalogContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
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
                // Replaces any pending bits with 0x2, which the 0x3 mask still counts as a text
                // change and which also attaches the listener.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setViewModel((CatalogContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CatalogContentViewModel ViewModel) {
        // Moves the slot 0 listener from the old view model to the new one; null only drops the
        // old one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change on id 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CatalogContentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CatalogContentViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the text dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String viewModelCategoryName = null;
        CatalogContentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.categoryName
                    viewModelCategoryName = viewModel.categoryName;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.mboundView0, viewModelCategoryName);
        }
        // Only the full-rebind bit attaches the listener. Example: setViewModel leaves flags at
        // 0x1, so 0x1 & 0x3 rewrites the text while 0x1 & 0x2 is zero and the existing listener
        // stays.
        if ((dirtyFlags & 0x2L) != 0) {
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
                CatalogContentViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.openProductList();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
