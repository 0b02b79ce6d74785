/*
 * Positions the LinearLayout indicatorContainer, declared in the IndicatorBinding base, inside a
 * FrameLayout root. Only its top and bottom margins are set, from a BannerIndicatorViewModel's
 * dimension resource ids. Left and right margins are always 0. A new model or a whole-object
 * notification sets bit 0x1, a full invalidation sets 0x2, and either bit makes executeBindings
 * re-read both ids and apply the margins again.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evbebex.guliguli.viewmodel.common.BannerIndicatorViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a BannerIndicatorViewModel: the top and bottom margins of the dot row come from its dimension
 * resources.
 */
public class IncludeIndicatorBinding extends IndicatorBinding {

    /**
     * Both are null: the root and the container are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Bits: 0x1 means the model changed, 0x2 means a full invalidation. It starts at -1 until
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public IncludeIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the model. bindings[1] is the LinearLayout handed to the base
        // as indicatorContainer.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both views were found by tag, so both tags are cleared.
        this.indicatorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask, so the first bind and every full refresh apply the
            // margins.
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
            setViewModel((BannerIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BannerIndicatorViewModel viewModel) {
        // Slot 0 moves its listener from the old model to the new one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeViewModel((BannerIndicatorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BannerIndicatorViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts. A notification for a single property id returns false, so the
        // margins are not re-read.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerIndicatorViewModel viewModel = this.viewModel;
        // These zeros are placeholders only. A null model never reaches getDimensionPixelOffset.
        int viewModelTopMarginRes = 0;
        int viewModelBottomMarginRes = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topMarginRes
                    viewModelTopMarginRes = viewModel.topMarginRes;
                    // read viewModel.bottomMarginRes
                    viewModelBottomMarginRes = viewModel.bottomMarginRes;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model skips the call, because id 0 is not a resource. The container then
            // keeps its last margins.
            if (viewModel != null) {
                // Each id becomes a truncated whole pixel offset, and the other two sides are set
                // to 0. For example, a top dimension of 12.5 px and a bottom dimension of 4 px
                // give margins of 0, 12, 0 and 4.
                BindingViewAdapter.onBindMargin(this.indicatorContainer, 0, this.indicatorContainer.getResources().getDimensionPixelOffset(viewModelTopMarginRes), 0, this.indicatorContainer.getResources().getDimensionPixelOffset(viewModelBottomMarginRes));
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
