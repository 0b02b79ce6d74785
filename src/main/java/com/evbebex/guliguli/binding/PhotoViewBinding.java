/*
 * Loads a FullScreenPhotoViewModel's url into a root PhotoView through BindingImageAdapter.
 * setItem stores and observes the item, a change notification from it sets dirty bit 1,
 * invalidateAll sets bit 2, and executeBindings reacts to either bit by reading the url and
 * binding it.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import com.evbebex.guliguli.viewmodel.common.FullScreenPhotoViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class PhotoViewBinding extends PhotoViewBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public PhotoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no include or id tables, so the PhotoView is the root itself, at
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PhotoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item, observed in slot 0.
        super(bindingComponent, root, 1, (PhotoView) bindings[0]);
        this.photoView.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 so the first pass binds even before any item is set.
        this.invalidateAll();
    }

    private boolean onChangeItem(FullScreenPhotoViewModel obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setItem(@Nullable FullScreenPhotoViewModel item) {
        // Slot 0 ties the item's notifications to onFieldChange, so later changes to it also set
        // bit 1.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // The same id that setVariable accepts for the item.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FullScreenPhotoViewModel item = this.item;

        String url = null;
        // Mask 3 covers both bits. Example: the initial flags 2 give 2 & 3 = 2, so the image
        // binding runs with a null url if no item has been set.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null)
                url = item.url;
        }

        Drawable errorImgRes = null;
        Drawable defaultImgRes = null;
        if ((dirtyFlags & 3L) != 0L) {
            // Both drawables stay null, so no placeholder or error image is supplied from here.
            BindingImageAdapter.onBindImageUrl(photoView, url, defaultImgRes, errorImgRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            return this.onChangeItem((FullScreenPhotoViewModel) object, fieldId);
        } else
            return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isItem = false;
        if (3 == variableId) {
            this.setItem((FullScreenPhotoViewModel) variable);
            isItem = true;
        }
        return isItem;
    }
}
