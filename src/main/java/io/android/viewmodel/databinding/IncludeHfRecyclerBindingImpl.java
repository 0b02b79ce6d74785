/*
 * Binds a header/footer recycler layout to an HFRecyclerViewModel. The view model's three
 * ObservableBoolean flags drive the header and footer elevation and the empty row's layout-change
 * animation, and an included recycler binding runs alongside. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. The bits are 0x1 included binding, 0x2 data, 0x4
 * header elevation, 0x8 animate layout changes, 0x10 footer elevation and 0x20 full invalidation.
 */
package io.android.viewmodel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;
import io.android.viewmodel.R;

public class IncludeHfRecyclerBindingImpl extends IncludeHfRecyclerBinding  {

    /**
     * Tells mapBindings which slot the nested layout occupies; it is filled once in the static
     * block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id; here only the loading frame.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all, the same count passed to mapBindings; include_recycler sits inside the
        // view in slot 0, the root, and its binding goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {4},
            new int[] {R.layout.include_recycler});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fly_loading, 5);
    }

    public IncludeHfRecyclerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns one entry per slot, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeHfRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4 as dispatched in onFieldChange.
        // Slot 0 is the root RelativeLayout, slots 1 to 3 the three LinearLayouts, 4 the included
        // binding and 5 the loading frame.
        super(bindingComponent, root, 5
            , (com.zhy.android.percent.support.PercentFrameLayout) bindings[5]
            , (io.android.viewmodel.databinding.IncludeRecyclerBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags on the mapped views; setRootTag then ties this binding to its root view.
        this.llyEmpty.setTag(null);
        this.llyFooter.setTag(null);
        this.llyHeader.setTag(null);
        this.rlyRoot.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first executeBindings pass sets up every view and every
        // listener registration.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((io.android.viewmodel.common.HFRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.android.viewmodel.common.HFRecyclerViewModel Data) {
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((io.android.viewmodel.databinding.IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeData((io.android.viewmodel.common.HFRecyclerViewModel) object, fieldId);
            case 2 :
                return onChangeDataIsEnableHeaderElevation((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDataIsAnimateLayoutChanges((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDataIsEnableFooterElevation((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(io.android.viewmodel.databinding.IncludeRecyclerBinding IncludeRecycler, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Bit 0x1 is in no mask of
        // executeBindings, so it only keeps hasPendingBindings true until the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(io.android.viewmodel.common.HFRecyclerViewModel Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsEnableHeaderElevation(android.databinding.ObservableBoolean DataIsEnableHeaderElevation, int fieldId) {
        // Example: the header flag flips and bit 0x4 is set. In executeBindings, 0x4 matches only
        // mask 0x26, so only llyHeader is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsAnimateLayoutChanges(android.databinding.ObservableBoolean DataIsAnimateLayoutChanges, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsEnableFooterElevation(android.databinding.ObservableBoolean DataIsEnableFooterElevation, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or a flag object is null: both elevations off and no
        // layout-change animation.
        boolean dataIsEnableHeaderElevationGet = false;
        io.android.viewmodel.common.HFRecyclerViewModel Data = mData;
        boolean dataIsAnimateLayoutChangesGet = false;
        android.databinding.ObservableBoolean dataIsEnableHeaderElevation = null;
        android.databinding.ObservableBoolean dataIsAnimateLayoutChanges = null;
        boolean dataIsEnableFooterElevationGet = false;
        android.databinding.ObservableBoolean dataIsEnableFooterElevation = null;

        // 0x3e is every bit except 0x1, meaning any change that can alter one of the view model
        // flags.
        if ((dirtyFlags & 0x3eL) != 0) {
                // 0x26 = 0x20 | 0x4 | 0x2: a full invalidation, a new model, or a header flag
                // change.
                if((dirtyFlags & 0x26L) != 0) {
                        if (Data != null) {
                            // read Data.isEnableHeaderElevation
                            dataIsEnableHeaderElevation = Data.getIsEnableHeaderElevation();
                        }
                        // Points listener slot 2 at the current flag object, or drops it when that
                        // object is null, so later flips come back through onFieldChange.
                        updateRegistration(2, dataIsEnableHeaderElevation);


                        if (dataIsEnableHeaderElevation != null) {
                            // read Data.isEnableHeaderElevation.get()
                            dataIsEnableHeaderElevationGet = dataIsEnableHeaderElevation.get();
                        }
                }
                // 0x2a = 0x20 | 0x8 | 0x2, the animate-layout-changes case.
                if((dirtyFlags & 0x2aL) != 0) {
                        if (Data != null) {
                            // read Data.isAnimateLayoutChanges
                            dataIsAnimateLayoutChanges = Data.getIsAnimateLayoutChanges();
                        }
                        updateRegistration(3, dataIsAnimateLayoutChanges);


                        if (dataIsAnimateLayoutChanges != null) {
                            // read Data.isAnimateLayoutChanges.get()
                            dataIsAnimateLayoutChangesGet = dataIsAnimateLayoutChanges.get();
                        }
                }
                // 0x32 = 0x20 | 0x10 | 0x2, the footer elevation case.
                if((dirtyFlags & 0x32L) != 0) {
                        if (Data != null) {
                            // read Data.isEnableFooterElevation
                            dataIsEnableFooterElevation = Data.getIsEnableFooterElevation();
                        }
                        updateRegistration(4, dataIsEnableFooterElevation);


                        if (dataIsEnableFooterElevation != null) {
                            // read Data.isEnableFooterElevation.get()
                            dataIsEnableFooterElevationGet = dataIsEnableFooterElevation.get();
                        }
                }
        }
        // Views are written under the same masks used for reading, so a view is touched only when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.llyEmpty, dataIsAnimateLayoutChangesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindEnableElevation(this.llyFooter, dataIsEnableFooterElevationGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindEnableElevation(this.llyHeader, dataIsEnableHeaderElevationGet);
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(includeRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
