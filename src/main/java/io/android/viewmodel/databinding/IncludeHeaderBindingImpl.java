/*
 * Binds a HeaderViewModel to a header layout with a RelativeLayout root, three item containers and
 * a bottom line view. setData and whole-model notifications from the model set bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings clears the bits under the lock and pushes every
 * model value whenever either bit is set. The model is re-read as a whole, so one field cannot be
 * refreshed on its own.
 */
package io.android.viewmodel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;

public class IncludeHeaderBindingImpl extends IncludeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Starts with every bit set so bindings count as pending until the first pass. The constructor
     * then narrows the value to 0x2 via invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public IncludeHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views are mapped: index 0 is the root, 1 to 3 are the centre, left and right
        // containers, and 4 is the bottom line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved. Slot 0 is the HeaderViewModel.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.llyItemContainerCenter.setTag(null);
        this.llyItemContainerLeft.setTag(null);
        this.llyItemContainerRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs a full first pass. With no model yet, the lists stay null and the flags stay false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all. executeBindings tests 0x3, so this forces every
                // attribute to be pushed again.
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
        // Any variable id other than BR.data is refused with false.
        if (BR.data == variableId) {
            setData((io.android.viewmodel.common.HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.android.viewmodel.common.HeaderViewModel Data) {
        // Moves the slot 0 subscription to the new model, or drops it when Data is null, before
        // the field is replaced.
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
                return onChangeData((io.android.viewmodel.common.HeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(io.android.viewmodel.common.HeaderViewModel data, int fieldId) {
        // Only BR._all from the model marks it dirty. Notifications for single properties are not
        // acted on here.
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
        // The bits are read and cleared atomically. Changes that arrive during the pass schedule
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataBottomLineVisible = false;
        io.android.viewmodel.common.HeaderViewModel data = mData;
        boolean dataHeaderVisible = false;
        java.util.List<io.android.vmodel.BaseViewModel> dataCenterItems = null;
        int dataBackground = 0;
        boolean dataEnableHeaderElevation = false;
        java.util.List<io.android.vmodel.BaseViewModel> dataRightItems = null;
        java.util.List<io.android.vmodel.BaseViewModel> dataLeftItems = null;

        if ((dirtyFlags & 0x3L) != 0) {





                // With a null model, null lists go to the container helpers, and the root and
                // bottom line get false for visibility.
                if (data != null) {
                    // read data.RightItems
                    dataRightItems = data.getRightItems();
                    // read data.BottomLineVisible
                    dataBottomLineVisible = data.isBottomLineVisible();
                    // read data.CenterItems
                    dataCenterItems = data.getCenterItems();
                    // read data.LeftItems
                    dataLeftItems = data.getLeftItems();
                    // read data.EnableHeaderElevation
                    dataEnableHeaderElevation = data.isEnableHeaderElevation();
                    // read data.Background
                    dataBackground = data.getBackground();
                    // read data.HeaderVisible
                    dataHeaderVisible = data.getHeaderVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each container is filled from its own list of item view models. Centre, left and
            // right are handled separately.
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindAppendViewList(this.llyItemContainerCenter, dataCenterItems);
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindAppendViewList(this.llyItemContainerLeft, dataLeftItems);
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindAppendViewList(this.llyItemContainerRight, dataRightItems);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindBackgroundRes(this.mboundView0, dataBackground);
            // Background, elevation and visibility all target the root, so the whole header
            // follows HeaderVisible.
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindEnableElevation(this.mboundView0, dataEnableHeaderElevation);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView0, dataHeaderVisible);
            // The bottom line view's visibility follows BottomLineVisible on its own.
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView4, dataBottomLineVisible);
        }
    }
}
