/*
 * Keeps an AfterSaleCommonViewModel and its row of views in step, using one dirty bit per observed
 * slot (title, createdAt, content, enabled and the view model itself) plus an invalidate-all bit.
 * Field changes and setViewModel set bits and ask for a rebind. executeBindings then takes and
 * clears the bits, re-reads only the affected fields and updates the matching views. The cancel
 * and confirm buttons share onPositionClick, which tells them apart by the id each
 * PositionClickListener was built with and calls into the bound view model.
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
import com.evbebex.guliguli.aftersale.AfterSaleCommonViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds an AfterSaleCommonViewModel: title, date and content, and the confirm and cancel buttons,
 * which show only while the entry is enabled.
 */
public class ItemAfterSaleCommonBindingImpl extends ItemAfterSaleCommonBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // As in the accepted-return row, only status_indicator is listed, at index 1, which the
        // constructor passes to the base class.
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
    private final TextView contentText;
    /**
     * The visibility of this layout, not of either button, follows enabled.
     */
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final TextView cancelButton;
    @NonNull
    private final TextView confirmButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 serves cancelButton and mCallback2 serves confirmButton. Their numbers are the
     * sourceIds that onPositionClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemAfterSaleCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of views in the bindings array, at indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAfterSaleCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 observable slots (0 to 4) differ from the 8 views, because slot numbers follow the
        // flag map at the end, not the view indexes.
        super(bindingComponent, root, 5
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[5];
        this.actionLayout.setTag(null);
        this.cancelButton = (TextView) bindings[6];
        this.cancelButton.setTag(null);
        this.confirmButton = (TextView) bindings[7];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Both listeners must exist before invalidateAll sets the bit under which executeBindings
        // attaches them.
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is this layout's invalidate-all bit, and it is part of every mask in
                // executeBindings.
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
        // Only variable id 3 is handled, the same id raised by notifyPropertyChanged in
        // setViewModel; any other id returns false.
        if (3 == variableId) {
            setViewModel((AfterSaleCommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AfterSaleCommonViewModel ViewModel) {
        // Slot 4 watches the view model object, and its fields get slots 0 to 3 during
        // executeBindings.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every field mask (0x31, 0x32, 0x34, 0x38), so a new or null view model
            // rewrites all three texts and the action layout's visibility. The listeners stay as
            // they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are title, createdAt, content and enabled, and slot 4 is the view model.
        // Any other slot returns false, as does any fieldId other than 0 in the handlers below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCreatedAt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((AfterSaleCommonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Bit 0x8 controls only the visibility of actionLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AfterSaleCommonViewModel ViewModel, int fieldId) {
        // A change reported by the view model itself sets the same bit as setViewModel, so every
        // field is re-read.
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
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // leaves a fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCreatedAt = null;
        java.lang.String viewModelCreatedAtGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        java.lang.String viewModelContentGet = null;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        AfterSaleCommonViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: right after setViewModel, dirty is 0x10. Each of 0x31, 0x32, 0x34 and 0x38
            // overlaps it, so all four fields are read, while 0x20 does not, so the listeners are
            // not set again.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Slot 0 is registered again each pass, so it watches the title field of the view
                // model bound now.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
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

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(2, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(3, viewModelEnabled);
                // With no view model or no field, this stays false, and that false is passed to
                // onBindVisible.
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.dateText, viewModelCreatedAtGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1
            BindingViewAdapter.onBindVisible(this.actionLayout, viewModelEnabledGet);
        }
        // Listeners are attached only under the invalidate-all bit, since each click reads
        // this.viewModel at the moment it happens.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1
            this.cancelButton.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is cancelButton and case 2 is confirmButton. An unknown id does nothing, and so
        // does a click while no view model is bound.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                AfterSaleCommonViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.runCancelAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                AfterSaleCommonViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.runConfirmAction();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.createdAt
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    //end
}
