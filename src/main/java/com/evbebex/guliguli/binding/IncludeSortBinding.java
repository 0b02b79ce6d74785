/*
 * Turns taps on two rows into sort toggles on a SortViewModel. Two PositionClickListeners are
 * built once in the constructor, carrying positions 1 and 2. executeBindings attaches them to the
 * price and sales rows only on a full rebind. A tap reaches onPositionClick, which reads the
 * current model and calls togglePriceSort or toggleSalesSort. Slot 0 watches the model and sets
 * bit 0x1, but that bit changes no view, because clicks always look up the model at tap time.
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
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.viewmodel.common.SortViewModel;

/**
 * Binds a SortViewModel: a click on either half toggles that sort.
 */
public class IncludeSortBinding extends SortBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // price_view and sales_view take indexes 3 and 4, after the root at 0 and the two
        // clickable rows at 1 and 2. Together these give mapBindings its count of 5.
        sViewsWithIds.put(R.id.price_view, 3);
        sViewsWithIds.put(R.id.sales_view, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout priceLayout;
    @NonNull
    private final LinearLayout salesLayout;
    @Nullable
    private final View.OnClickListener priceLayoutClickListener;
    @Nullable
    private final View.OnClickListener salesLayoutClickListener;
    private long mDirtyFlags = -1L;

    public IncludeSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two icons from indexes 3 and 4 are handed to the base class; this class neither
        // reads nor writes them.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceLayout = (LinearLayout) bindings[1];
        this.priceLayout.setTag(null);
        this.salesLayout = (LinearLayout) bindings[2];
        this.salesLayout.setTag(null);
        setRootTag(root);
        // Each listener carries this binding as its callback plus a fixed position, 1 for price
        // and 2 for sales, which onPositionClick switches on.
        priceLayoutClickListener = new PositionClickListener(this, 1);
        salesLayoutClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this bit attaches the click listeners. The constructor's call is what wires the
            // rows on the first pass.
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
            setViewModel((SortViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SortViewModel viewModel) {
        // The resulting bit 0x1 is not tested by executeBindings, so a new model leaves the
        // listeners untouched; clicks pick it up because they read this.viewModel when they fire.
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
                return onChangeViewModel((SortViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SortViewModel ViewModel, int fieldId) {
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
        SortViewModel viewModel = this.viewModel;
        // 0x2 is the full-rebind bit alone. A model change (0x1) skips this, since the listeners
        // do not depend on the model.
        if ((dirtyFlags & 0x2L) != 0) {
            this.priceLayout.setOnClickListener(priceLayoutClickListener);
            this.salesLayout.setOnClickListener(salesLayoutClickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // The model is read on each click, so a model set later is used without rebinding. A null
        // model, or any position other than 1 or 2, does nothing.
        SortViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.togglePriceSort();
                break;
            case 2:
                viewModel.toggleSalesSort();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
