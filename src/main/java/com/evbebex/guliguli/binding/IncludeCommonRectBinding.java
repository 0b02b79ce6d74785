/*
 * Colours and sizes a plain View inside a LinearLayout from a DividerViewModel. Only the model
 * itself is observed, in slot 0. Its values are plain ints that are read again on every bind, so
 * changing one needs a whole-object notification from the model. A new model or such a
 * notification sets bit 0x1, and a full invalidation sets 0x2. Either bit makes executeBindings
 * read all seven ints and apply them through BindingViewAdapter: the colour, the width taken from
 * leftPadding, the height taken from topPadding, and the margins taken from four dimension
 * resource ids.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a DividerViewModel to a rectangle: its colour, width (leftPadding) and height (topPadding)
 * in pixels, and its margins from the four dimension resources.
 */
public class IncludeCommonRectBinding extends CommonRectBinding {

    /**
     * Both are null: the root and the rect view are found by their binding tags.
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
    private final LinearLayout rootLayout;
    @NonNull
    private final View rectView;
    /**
     * Bits: 0x1 means the model changed, 0x2 means a full invalidation. It starts at -1 until
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public IncludeCommonRectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of bound views: index 0 is the LinearLayout root and index 1 is the rect
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeCommonRectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the DividerViewModel.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rectView = (View) bindings[1];
        this.rectView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 alone, which passes the 0x3 mask in executeBindings and so rebinds every
            // value.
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
            setViewModel((DividerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DividerViewModel viewModel) {
        // Slot 0 listens to the new model and drops the old one. Its notifications come back
        // through onFieldChange case 0.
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
                return onChangeViewModel((DividerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DividerViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the model dirty. A notification for a
        // single property id returns false and causes no rebind.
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
        DividerViewModel viewModel = this.viewModel;
        // These zero defaults are what gets applied when the model is null: colour 0, width 0 and
        // height 0.
        int viewModelBackgroundColor = 0;
        int viewModelLeftPadding = 0;
        int viewModelTopPadding = 0;
        int viewModelLeftRes = 0;
        int viewModelTopRes = 0;
        int viewModelRightRes = 0;
        int viewModelBottomRes = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.backgroundColor;
                    // read viewModel.leftPadding
                    viewModelLeftPadding = viewModel.leftPadding;
                    // read viewModel.topPadding
                    viewModelTopPadding = viewModel.topPadding;
                    // read viewModel.leftRes
                    viewModelLeftRes = viewModel.leftRes;
                    // read viewModel.topRes
                    viewModelTopRes = viewModel.topRes;
                    // read viewModel.rightRes
                    viewModelRightRes = viewModel.rightRes;
                    // read viewModel.bottomRes
                    viewModelBottomRes = viewModel.bottomRes;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied in order: colour, width from leftPadding, height from topPadding. All three
            // run even when the model is null.
            BindingViewAdapter.onBindBackgroundRes(this.rectView, viewModelBackgroundColor);
            BindingViewAdapter.onBindViewWidth(this.rectView, viewModelLeftPadding);
            BindingViewAdapter.onBindViewHeight(this.rectView, viewModelTopPadding);
            // The margin step is skipped for a null model, because id 0 is never a valid resource
            // and getDimensionPixelOffset would throw. In that case the view keeps its previous
            // margins.
            if (viewModel != null) {
                // Each resource id becomes a whole pixel offset, with the fraction truncated. For
                // example, a dimension that resolves to 10.5 px gives a 10 px margin.
                BindingViewAdapter.onBindMargin(this.rectView, this.rectView.getResources().getDimensionPixelOffset(viewModelLeftRes), this.rectView.getResources().getDimensionPixelOffset(viewModelTopRes), this.rectView.getResources().getDimensionPixelOffset(viewModelRightRes), this.rectView.getResources().getDimensionPixelOffset(viewModelBottomRes));
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
