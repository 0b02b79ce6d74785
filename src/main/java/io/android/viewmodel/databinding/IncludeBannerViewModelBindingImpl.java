/*
 * Sizes the banner view from a BannerViewModel. setData registers the model, marks it dirty and
 * requests a rebind, and executeBindings then applies the model's height and width to the banner.
 * Only two bits are used, the model bit 1 and the full-invalidate bit 2, and either one triggers
 * the same work.
 */
package io.android.viewmodel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.android.viewmodel.BR;
import io.android.viewmodel.common.BannerViewModel;

public class IncludeBannerViewModelBindingImpl extends IncludeBannerViewModelBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set until the constructor's invalidateAll narrows this to bit 2.
     */
    private long mDirtyFlags = -1L;

    public IncludeBannerViewModelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One view is mapped: bindings[0] is the banner, which also serves as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeBannerViewModelBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ganguo.banner.Banner) bindings[0]
            );
        this.banner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        if (BR.data == variableId) {
            setData((BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable BannerViewModel Data) {
        // Registering under field 0 lets the model's own change notices reach onChangeData; null
        // clears the registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((BannerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(BannerViewModel Data, int fieldId) {
        // Only a whole-object notice (BR._all) marks the model dirty; specific property ids are
        // ignored, so a change reported for height alone does not resize the banner.
        if (fieldId == BR._all) {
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
        // The bits are copied and cleared under the lock, so a change during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataHeight = 0;
        int dataWidth = 0;
        io.android.viewmodel.common.BannerViewModel data = mData;

        // Mask 0x3 covers both bits: setData gives 1 and invalidateAll gives 2, and either one
        // re-reads both sizes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, both sizes stay 0 and are still applied to the banner.
                if (data != null) {
                    // read data.height
                    dataHeight = data.getHeight();
                    // read data.width
                    dataWidth = data.getWidth();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewHeight(this.banner, dataHeight);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewWidth(this.banner, dataWidth);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
