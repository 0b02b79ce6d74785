/*
 * Binds an ImageViewModel to a layout whose only view is an ImageView. The model is the single
 * observed object: setData or a whole-model notification sets bit 0x1, invalidateAll sets bit 0x2,
 * and executeBindings, seeing either, reads every property through plain getters and applies all
 * of them to the ImageView at once. Since the properties are not observables, changing one shows
 * up only after the model sends a whole-object notification or is set again.
 */
package io.android.viewmodel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;

/**
 * The dirty mask uses two bits, 0x1 for the model and 0x2 for a full invalidation, and
 * executeBindings tests both with 0x3.
 */
public class ItemImageViewModelBindingImpl extends ItemImageViewModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * bindings[0], which is also the layout root, receives every bound property.
     */
    @NonNull
    private final android.widget.ImageView mboundView0;

    public ItemImageViewModelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects exactly one view here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemImageViewModelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One slot, id 0, which holds the model itself.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones mask; any value inside 0x3 triggers
                // the full pass.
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
        // Only BR.data is applied; any other id returns false.
        if (BR.data == variableId) {
            setData((io.android.viewmodel.common.ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.android.viewmodel.common.ImageViewModel Data) {
        // Slot 0 now listens to the new model; a null model leaves the slot empty.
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
                // Only slot 0 is ever registered, so any other id returns false.
                return onChangeData((io.android.viewmodel.common.ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(io.android.viewmodel.common.ImageViewModel Data, int fieldId) {
        // Only BR._all counts: a model that reports one named property does not dirty this
        // binding, and the image is not refreshed.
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
        // Snapshot and clear under the lock, so a change during the pass sets bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the view receives these defaults: 0 for sizes, margins, paddings and
        // resources, false for clickable and visible, and null for the url, listener and scale
        // type.
        android.view.View.OnClickListener DataOnClick = null;
        int DataWidth = 0;
        android.widget.ImageView.ScaleType DataScaleType = null;
        boolean DataClickable = false;
        int DataBackground = 0;
        int DataPaddingBottom = 0;
        int DataMarginTop = 0;
        int DataMarginRight = 0;
        int DataPaddingLeft = 0;
        int DataSrc = 0;
        int DataPaddingRight = 0;
        int DataMarginBottom = 0;
        int DataPlaceHolder = 0;
        int DataPaddingTop = 0;
        boolean DataVisible = false;
        java.lang.String DataUrl = null;
        int DataHeight = 0;
        int DataMarginLeft = 0;

        io.android.viewmodel.common.ImageViewModel data = mData;

        // All eighteen values are read together because no property has its own bit.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    DataMarginBottom = data.getMarginBottom();
                    DataSrc = data.getSrc();
                    DataPlaceHolder = data.getPlaceHolder();
                    DataPaddingBottom = data.getPaddingBottom();
                    DataMarginRight = data.getMarginRight();
                    DataMarginLeft = data.getMarginLeft();
                    DataOnClick = data.onClick();
                    DataUrl = data.getUrl();
                    DataScaleType = data.getScaleType();
                    DataPaddingTop = data.getPaddingTop();
                    DataPaddingLeft = data.getPaddingLeft();
                    DataClickable = data.getClickable();
                    DataBackground = data.getBackground();
                    DataHeight = data.getHeight();
                    DataMarginTop = data.getMarginTop();
                    DataVisible = data.getVisible();
                    DataPaddingRight = data.getPaddingRight();
                    DataWidth = data.getWidth();
                }
        }
        // Uses the same 0x3 test as the read block, so every value read in this pass is applied to
        // the one view.
        if ((dirtyFlags & 0x3L) != 0) {

            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindBackgroundRes(this.mboundView0, DataBackground);
            io.android.library.ui.bindingadapter.imageView.BindingImageAdapter.onBindImageDrawableRes(this.mboundView0, DataSrc);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewHeight(this.mboundView0, DataHeight);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewWidth(this.mboundView0, DataWidth);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView0, DataVisible);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, DataPaddingBottom);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, DataPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView0, DataPaddingRight);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, DataPaddingTop);
            this.mboundView0.setScaleType(DataScaleType);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindMargin(this.mboundView0, DataMarginLeft, DataMarginTop, DataMarginRight, DataMarginBottom);
            // Loads the image from the URL, with the placeholder int turned into a color drawable
            // by convertColorToDrawable; it runs after onBindImageDrawableRes on the same
            // ImageView.
            io.android.library.ui.bindingadapter.imageView.BindingImageAdapter.onBindImageUrl(this.mboundView0, DataUrl, android.databinding.adapters.Converters.convertColorToDrawable(
            DataPlaceHolder)
            , (android.graphics.drawable.Drawable) null
            );
            // Attaches the listener and sets clickability from getClickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, DataOnClick, DataClickable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
