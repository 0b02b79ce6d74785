/*
 * Shows a photo from its view model's imageUrl and hands a tap on removeButton to the view model's
 * notifyRemove. There are two observable slots: slot 0 watches the imageUrl ObservableField and
 * slot 1 the view model, with dirty bits 0x1 and 0x2 and full rebind 0x4. Each executeBindings
 * pass with any bit set reads viewModel.imageUrl again and registers slot 0 on it, so replacing
 * the view model also moves the listener to the new field. The current URL then goes to the image
 * adapter. The remove listener is attached only on a full rebind and reads the current view model
 * at tap time.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.viewmodel.common.PhotoItemViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds a PhotoItemViewModel: the uploaded image, and the remove button that hands the photo back
 * to its owner.
 */
public class ItemChoosePhotoBinding extends PhotoItemBinding implements PositionClickListener.PositionClickCallback {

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
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView photoImage;
    @NonNull
    private final TextView removeButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemChoosePhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views by index: the root FrameLayout at 0, the ImageView at 1 and the remove
        // TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChoosePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots, because the view model and its imageUrl field are watched separately.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.removeButton = (TextView) bindings[2];
        this.removeButton.setTag(null);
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
                // 0x4 falls inside the 0x7 mask, so a full rebind reloads the image as well as
                // attaching the remove listener.
                mDirtyFlags = 0x4L;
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
            setViewModel((PhotoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PhotoItemViewModel ViewModel) {
        // Slot 1 holds the view model; slot 0 is left to imageUrl, which executeBindings
        // registers.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which object changed: 0 the URL field, 1 the view model; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((PhotoItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // A set() on the imageUrl field arrives as field id 0 and marks bit 0x1, so the next pass
        // reloads the image for the same view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PhotoItemViewModel ViewModel, int fieldId) {
        // A whole-object notice marks bit 0x2, so the next pass reads imageUrl from the view model
        // afresh.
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
            // Taking and clearing the flags in one locked step keeps a change that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        PhotoItemViewModel viewModel = this.viewModel;

        // The mask 0x7 covers every bit, so any pending pass reads the URL again. Example: an
        // imageUrl change gives flags 0x1; 0x1 & 0x7 reloads the image, while 0x1 & 0x4 is zero
        // and the listener is left as is.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // Registered on every pass, with null too when there is no view model, so slot 0
                // always tracks the field of the current view model and a field left behind by a
                // replaced view model no longer triggers rebinds.
                updateRegistration(0, viewModelImageUrl);
                // With no view model or no field, a null URL is passed on, with both drawable
                // arguments null.
                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            BindingImageAdapter.onBindImageUrl(this.photoImage, viewModelImageUrlGet, (Drawable) null, (Drawable) null);
        }
        // Only the full-rebind bit attaches the listener, which reads the view model at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1
            this.removeButton.setOnClickListener(mCallback1);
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
                PhotoItemViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyRemove();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
