/*
 * Binds the photo row of the after-sale form, whose content is an included ChoosePhotoBinding at
 * bindings index 1. This binding keeps its own flags and passes invalidateAll, hasPendingBindings,
 * setLifecycleOwner and each binding pass on to choosePhoto, so the include is driven from here.
 * The view model is observed in slot 0, and onFieldChange maps slot 1 to choosePhoto.
 * executeBindings writes no view of its own and only runs choosePhoto's bindings.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.UploadPhotoViewModel;

/**
 * Binding of the photo row of the after-sale form. The included picker is bound by the view model,
 * so there is nothing to bind here.
 */
public class ItemReturnUploadPhotoBinding extends ReturnUploadPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the two binding indexes. The include sits in the root at index 0 and takes
        // index 1, and the tag, index and layout arrays must line up position by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"include_choose_photo"},
            new int[] {1},
            new int[] {R.layout.include_choose_photo});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemReturnUploadPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root at 0 and the included choose-photo binding at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemReturnUploadPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the view model, and 1, which onFieldChange treats as
        // choosePhoto.
        super(bindingComponent, root, 2
            , (ChoosePhotoBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the include, so a full rebind here redraws the photo picker too.
        choosePhoto.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (choosePhoto.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((UploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UploadPhotoViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model; null just drops it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes with the same lifecycle as this binding.
        choosePhoto.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UploadPhotoViewModel) object, fieldId);
            case 1 :
                return onChangeChoosePhoto((ChoosePhotoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UploadPhotoViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChoosePhoto(ChoosePhotoBinding ChoosePhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are only cleared; no bit decides what runs, because this layout has
            // nothing of its own to write.
            mDirtyFlags = 0;
        }
        // The include's bindings run right after this on every pass, whatever bits were set.
        UploadPhotoViewModel viewModel = this.viewModel;
        // batch finished
        executeBindingsOn(choosePhoto);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): choosePhoto
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
