/*
 * Maps a LinearLayout root and an ImageView into the ProfileHeaderBinding base, and keeps an
 * IconViewModel in the base's item field. The model is observed in slot 0, and its changes set
 * dirty bits and request a rebind as in the other bindings. executeBindings, however, only takes
 * and clears those bits, so hasPendingBindings turns false without any view property being set
 * from the model.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.viewmodel.common.IconViewModel;

/**
 * Binding of an icon in a container; IconViewModel sets the image and the click itself.
 */
public class IncludeIconBinding extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ImageView is found by R.id.avatar_image at index 1 rather than by a binding tag,
        // which is why only the container gets setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 1);
    }

    /**
     * Bits: 0x1 means the model changed, 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public IncludeIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the ImageView found by id and bindings[0] is the tagged LinearLayout
        // root. There is one observable slot.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2 before requesting the rebind.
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
        if (3 == variableId) {
            setViewModel((IconViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IconViewModel viewModel) {
        updateRegistration(0, viewModel);
        // Stored in the base's item field, which is where executeBindings reads it back from.
        this.item = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IconViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(IconViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets the dirty bit. Other ids return false.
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
        // Swapping under the lock consumes every pending bit, so later changes start from zero.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconViewModel viewModel = this.item;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
