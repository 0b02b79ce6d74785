/*
 * Binds the swipe-refresh variant of the header/footer recycler layout to an HFSRecyclerViewModel.
 * Its three ObservableBoolean flags set header and footer elevation and the empty row's
 * layout-change animation, and an included recycler binding runs in the same pass. Setters and
 * listener callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings takes and
 * clears them, re-reads the flags whose masks match, and updates those views. The bits are 0x1
 * included binding, 0x2 data, 0x4 header, 0x8 animate, 0x10 footer and 0x20 full invalidation.
 */
package io.android.viewmodel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;
import io.android.viewmodel.R;

public class IncludeHfSwipeRecyclerBindingImpl extends IncludeHfSwipeRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. include_recycler is nested in the view in slot 4, the swipe-refresh
        // container, and its binding takes slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(4, 
            new String[] {"include_recycler"},
            new int[] {5},
            new int[] {R.layout.include_recycler});
        sViewsWithIds = new android.util.SparseIntArray();
        // The loading frame is located by id and takes the last slot, 6.
        sViewsWithIds.put(R.id.fly_loading, 6);
    }

    public IncludeHfSwipeRecyclerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the seven-entry array that the private constructor casts into typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeHfSwipeRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, ids 0 to 4. Slot 0 is the root, 1 to 3 the header, footer
        // and empty rows, 4 the swipe container, 5 the included binding and 6 the loading frame.
        super(bindingComponent, root, 5
            , (com.zhy.android.percent.support.PercentFrameLayout) bindings[6]
            , (io.android.viewmodel.databinding.IncludeRecyclerBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zhy.android.percent.support.PercentRelativeLayout) bindings[0]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            );
        // Clears the tags on the mapped views, the swipe container included, before tying this
        // binding to the root.
        this.llyEmpty.setTag(null);
        this.llyFooter.setTag(null);
        this.llyHeader.setTag(null);
        this.rlyRoot.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first pass sets all views and registers all flag
        // listeners.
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
        if (io.android.viewmodel.BR.data == variableId) {
            setData((io.android.viewmodel.common.HFSRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.android.viewmodel.common.HFSRecyclerViewModel Data) {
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
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((io.android.viewmodel.databinding.IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeData((io.android.viewmodel.common.HFSRecyclerViewModel) object, fieldId);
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
        // Reacts only to BR._all. Bit 0x1 matches no read mask, so it only leads to
        // executeBindingsOn for the included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(io.android.viewmodel.common.HFSRecyclerViewModel Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsEnableHeaderElevation(android.databinding.ObservableBoolean DataIsEnableHeaderElevation, int fieldId) {
        // Example: the header flag changes, bit 0x4 is set, and only mask 0x26 matches it, so only
        // llyHeader is rebound.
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
        // Fallback values when the model or a flag object is null: elevations off, animation off.
        boolean dataIsEnableHeaderElevationGet = false;
        io.android.viewmodel.common.HFSRecyclerViewModel Data = mData;
        boolean dataIsAnimateLayoutChangesGet = false;
        android.databinding.ObservableBoolean dataIsEnableHeaderElevation = null;
        android.databinding.ObservableBoolean dataIsAnimateLayoutChanges = null;
        boolean dataIsEnableFooterElevationGet = false;
        android.databinding.ObservableBoolean dataIsEnableFooterElevation = null;

        // 0x3e covers every bit but 0x1.
        if ((dirtyFlags & 0x3eL) != 0) {
                // 0x26 = 0x20 | 0x4 | 0x2: full invalidation, new model or header change.
                if((dirtyFlags & 0x26L) != 0) {
                        if (Data != null) {
                            // read Data.isEnableHeaderElevation
                            dataIsEnableHeaderElevation = Data.getIsEnableHeaderElevation();
                        }
                        // Registers slot 2 on the current header flag, or unregisters when it is
                        // null.
                        updateRegistration(2, dataIsEnableHeaderElevation);


                        if (dataIsEnableHeaderElevation != null) {
                            // read Data.isEnableHeaderElevation.get()
                            dataIsEnableHeaderElevationGet = dataIsEnableHeaderElevation.get();
                        }
                }
                // 0x2a = 0x20 | 0x8 | 0x2.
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
                // 0x32 = 0x20 | 0x10 | 0x2.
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
        // Each view is written under the same mask that re-read its value.
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.llyEmpty, dataIsAnimateLayoutChangesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindEnableElevation(this.llyFooter, dataIsEnableFooterElevationGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            io.android.vmodel.bindadapter.BindingViewModelHelper.onBindEnableElevation(this.llyHeader, dataIsEnableHeaderElevationGet);
        }
        // Executes the included binding's pending bindings within this pass.
        executeBindingsOn(includeRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
