/*
 * Applies the three elevation switches of a CoordinatorAppBarVModel to the app bar, header and
 * footer containers through BindingViewModelHelper.onBindEnableElevation. setData registers the
 * model in listener slot 0. Each rebind registers the three ObservableBoolean properties in slots
 * 1 to 3, so a change to any of them reaches onFieldChange, sets its dirty bit and lets the
 * library schedule executeBindings. executeBindings takes a snapshot of the bits, clears them, and
 * then re-reads and re-applies only the groups whose mask matches. A missing model or property
 * falls back to false.
 */
package io.android.viewmodel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.android.viewmodel.BR;
import io.android.viewmodel.R;
import io.android.viewmodel.common.CoordinatorAppBarVModel;
import io.android.vmodel.bindadapter.BindingViewModelHelper;

public class IncludeCoordinatorLayoutAppBarBindingImpl extends IncludeCoordinatorLayoutAppBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with no bound expression get ids here. The five bound views take slots 1 to 5
        // from their layout tags, and the root takes slot 0.
        sViewsWithIds.put(R.id.cly_root, 6);
        sViewsWithIds.put(R.id.fly_content, 7);
        sViewsWithIds.put(R.id.fl_loading, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeCoordinatorLayoutAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the bound views at 1 to 5 and the id-only views at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeCoordinatorLayoutAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: the model and the three observable elevation flags.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[3]
            , (CoordinatorLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        // Clears the binding tags on the bound views once mapBindings has used them to fill their
        // slots.
        this.appbar.setTag(null);
        this.llyAppbarContent.setTag(null);
        this.llyAppbarHeader.setTag(null);
        this.llyFooter.setTag(null);
        this.llyHeader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which is part of all three group masks 0x13, 0x15 and 0x19, so
                // the first pass applies every elevation.
                mDirtyFlags = 0x10L;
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
            setData((CoordinatorAppBarVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CoordinatorAppBarVModel Data) {
        // Moves listener slot 0 from the old model to the new one, so onFieldChange hears only
        // about the new model.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Flag 0 is part of every group mask, so a new model re-reads and re-applies all three
            // elevations.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateRegistration calls: slot 0 in setData and slots 1 to
        // 3 in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeData((CoordinatorAppBarVModel) object, fieldId);
            case 1 :
                return onChangeDataIsEnableHeaderElevation((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataIsEnableFooterElevation((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDataIsEnableAppBarElevation((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(CoordinatorAppBarVModel Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsEnableHeaderElevation(ObservableBoolean DataIsEnableHeaderElevation, int fieldId) {
        // An ObservableBoolean reports its changes with BR._all, so a set on the header flag lands
        // here and sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsEnableFooterElevation(ObservableBoolean DataIsEnableFooterElevation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsEnableAppBarElevation(ObservableBoolean DataIsEnableAppBarElevation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        ObservableBoolean dataIsEnableFooterElevation = null;
        CoordinatorAppBarVModel data = mData;
        boolean dataIsEnableFooterElevationGet = false;
        ObservableBoolean dataIsEnableAppBarElevation = null;
        boolean dataIsEnableAppBarElevationGet = false;
        ObservableBoolean dataIsEnableHeaderElevation = null;
        boolean dataIsEnableHeaderElevationGet = false;

        // 0x1f covers all five flags; when none is set, no property is read and no listener is
        // moved.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 means the data, the header flag or full invalidation. The header property is
            // re-read and re-registered even when it is null, which drops any earlier registration
            // in slot 1.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (data != null) {
                        // read data.isEnableHeaderElevation
                        dataIsEnableHeaderElevation = data.getIsEnableHeaderElevation();
                    }
                    updateRegistration(1, dataIsEnableHeaderElevation);


                    if (dataIsEnableHeaderElevation != null) {
                        // read data.isEnableHeaderElevation.get()
                        dataIsEnableHeaderElevationGet = dataIsEnableHeaderElevation.get();
                    }
            }
            // Example: when only the footer flag changes, the bits are 0x4. Both 0x4 & 0x13 and
            // 0x4 & 0x19 give 0, while 0x4 & 0x15 gives 0x4, so only the footer value is re-read
            // and only llyFooter is rebound.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (data != null) {
                        // read data.isEnableFooterElevation
                        dataIsEnableFooterElevation = data.getIsEnableFooterElevation();
                    }
                    updateRegistration(2, dataIsEnableFooterElevation);


                    if (dataIsEnableFooterElevation != null) {
                        // read data.isEnableFooterElevation.get()
                        dataIsEnableFooterElevationGet = dataIsEnableFooterElevation.get();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (data != null) {
                        // read data.isEnableAppBarElevation
                        dataIsEnableAppBarElevation = data.getIsEnableAppBarElevation();
                    }
                    updateRegistration(3, dataIsEnableAppBarElevation);


                    if (dataIsEnableAppBarElevation != null) {
                        // read data.isEnableAppBarElevation.get()
                        dataIsEnableAppBarElevationGet = dataIsEnableAppBarElevation.get();
                    }
            }
        }
        // Each group mask lies within 0x1f, so a group is applied only in a pass where its value
        // was just read above.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingViewModelHelper.onBindEnableElevation(this.appbar, dataIsEnableAppBarElevationGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A single header flag sets the elevation of the app bar content, the app bar header
            // and the outer header container alike.
            BindingViewModelHelper.onBindEnableElevation(this.llyAppbarContent, dataIsEnableHeaderElevationGet);
            BindingViewModelHelper.onBindEnableElevation(this.llyAppbarHeader, dataIsEnableHeaderElevationGet);
            BindingViewModelHelper.onBindEnableElevation(this.llyHeader, dataIsEnableHeaderElevationGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null model or a null footer property leaves the value at its false default.
            BindingViewModelHelper.onBindEnableElevation(this.llyFooter, dataIsEnableFooterElevationGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.isEnableHeaderElevation
        flag 2 (0x4L): data.isEnableFooterElevation
        flag 3 (0x8L): data.isEnableAppBarElevation
        flag 4 (0x10L): null
    flag mapping end*/
}
