/*
 * Drives every attribute of a single TextView root from one TextViewModel. Only one observable
 * slot is watched, the model itself, so there are just two dirty bits: 0x1 when the model is set
 * or sends a whole-object notification, and 0x2 for a full refresh. executeBindings takes and
 * clears the flags, reads every getter of the model in one pass, and then applies all the values
 * to the TextView in one block. The values pass through platform binding adapters and the
 * library's BindingViewAdapter and BindingTextAdapter. Because every check uses the same 0x3 mask,
 * any change re-applies every attribute.
 */
package io.android.viewmodel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import io.android.viewmodel.BR;
import io.android.viewmodel.common.TextViewModel;

public class ItemTextViewModelBindingImpl extends ItemTextViewModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemTextViewModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with 1 returns an array holding only the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemTextViewModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x2 passes the 0x3 mask, so the first executeBindings applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-refresh bit; 0x2 & 0x3 is nonzero, so one pass covers all
            // attributes.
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
        // Any other id returns false, because this layout declares only the data variable.
        if (BR.data == variableId) {
            setData((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TextViewModel Data) {
        // Slot 0 is the only slot, and here it moves to the new model so that model's
        // notifications reach onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 alone is enough, because executeBindings tests only the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A localFieldId other than 0 cannot have been registered, so it falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((TextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(TextViewModel Data, int fieldId) {
        // Only BR._all marks the view dirty; a notification that names a single property id
        // returns false and schedules nothing.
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
        // The defaults are what gets applied when the model is null.
        int dataTextColor = 0;
        java.lang.String dataContent = null;
        int dataBackgroundColor = 0;
        int dataGravity = 0;
        int dataBackgroundRes = 0;
        int dataHeightGet = 0;
        int dataPaddingBottom = 0;
        int dataMaxLength = 0;
        int dataTextSelectColor = 0;
        int dataTextSize = 0;
        boolean dataEnable = false;
        java.lang.String dataHint = null;
        int dataMarginBottom = 0;
        android.view.View.OnClickListener dataOnClick = null;
        int dataMarginLeft = 0;
        int dataPaddingTop = 0;
        int dataPaddingLeft = 0;
        int dataMarginTop = 0;
        int dataMarginRight = 0;
        int dataWidthGet = 0;
        int dataPaddingRight = 0;

        // The snapshot is taken and cleared under the lock, so bits set during binding cause
        // another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.android.viewmodel.common.TextViewModel data = mData;


        // With a null model every getter is skipped and each local keeps its default: 0, false or
        // null.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // read data.content
            dataContent = data.getContent();
            // read data.marginBottom
            dataMarginBottom = data.getMarginBottom();
            // read data.textColor
            dataTextColor = data.getTextColor();
            // read data.backgroundColor
            dataBackgroundColor = data.getBackgroundColor();
            // read data.paddingBottom
            dataPaddingBottom = data.getPaddingBottom();
            // read data.enable
            dataEnable = data.getEnable();
            // read data.hint
            dataHint = data.getHint();
            // read data.maxLength
            dataMaxLength = data.getMaxLength();
            // read data.marginRight
            dataMarginRight = data.getMarginRight();
            // read data.marginLeft
            dataMarginLeft = data.getMarginLeft();
            // read data.onClick()
            dataOnClick = data.onClick();
            // read data.textSelectColor
            dataTextSelectColor = data.getTextSelectColor();
            // read data.paddingTop
            dataPaddingTop = data.getPaddingTop();
            // read data.backgroundRes
            dataBackgroundRes = data.getBackgroundRes();
            // read data.paddingLeft
            dataPaddingLeft = data.getPaddingLeft();
            // read data.height
            dataHeightGet = data.getHeight();
            // read data.marginTop
            dataMarginTop = data.getMarginTop();
            // read data.gravity
            dataGravity = data.getGravity();
            // read data.paddingRight
            dataPaddingRight = data.getPaddingRight();
            // read data.width
            dataWidthGet = data.getWidth();
            // read data.textSize
            dataTextSize = data.getTextSize();
        }
        // This block runs even for a null model and then applies the defaults; for example, width
        // and height 0, a null hint and text, and enabled false.
        if ((dirtyFlags & 0x3L) != 0) {
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindBackgroundColor(this.mboundView0, dataBackgroundColor);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindBackgroundRes(this.mboundView0, dataBackgroundRes);
            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindTextColor(this.mboundView0, dataTextColor);
            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindMaxLength(this.mboundView0, dataMaxLength);
            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindTextSelectColor(this.mboundView0, dataTextSelectColor);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewGravity(this.mboundView0, dataGravity);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewHeight(this.mboundView0, dataHeightGet);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindViewWidth(this.mboundView0, dataWidthGet);
            this.mboundView0.setEnabled(dataEnable);
            this.mboundView0.setHint(dataHint);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, dataPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, dataPaddingTop);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView0, dataPaddingRight);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, dataPaddingBottom);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataContent);
            // All four margins go through one call, in left, top, right, bottom order.
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindMargin(this.mboundView0, dataMarginLeft, dataMarginTop, dataMarginRight, dataMarginBottom);
            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindTextSize(this.mboundView0, 0, dataTextSize);
            // dataEnable is also passed here with the listener, so the same flag given to
            // setEnabled goes to setOnClick as its clickable argument.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, dataOnClick, dataEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
