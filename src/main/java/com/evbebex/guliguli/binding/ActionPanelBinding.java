/*
 * Binds a QuantityViewModel to a panel of five views: the label shows the view model's quantity as
 * text, and the button, icon and counter forward clicks to decrease, increase and confirm. Change
 * notifications from the view model or from its quantity set bits in mDirtyFlags through
 * onFieldChange. requestRebind later leads to executeBindings, which takes and clears those bits
 * and refreshes only the views they cover. Bit 1 marks the view model, bit 2 the quantity, and bit
 * 4 a full refresh that also attaches the click listeners. setViewModel, called directly or
 * through setVariable, supplies the model.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel2.QuantityViewModel;

public class ActionPanelBinding extends ImageButtonBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView counter;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView label;
    /**
     * Pending-update bits, read and cleared by executeBindings under the binding's lock: 1 for the
     * view model, 2 for its quantity, 4 for a full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout panel;
    /**
     * Each listener is built with this binding as its callback and a number that onPositionClick
     * switches on: 1 decreases, 2 increases, 3 confirms.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActionPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout gives five views, which fill bindings[0..4]; no included layouts or id-only
        // views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, 0 for the view model and 1 for its quantity, and
        // bindings[1] becomes the inherited button.
        super(bindingComponent, root, 2, (ImageButton) bindings[1]);
        // The invalidateAll call at the end of the constructor replaces this with 4.
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        this.panel = (LinearLayout) bindings[0];
        this.panel.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.counter = (TextView) bindings[4];
        this.counter.setTag(null);
        setRootTag(root);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Marks a full refresh, so the first executeBindings both fills the label and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Only a notification with field id 0 marks the quantity dirty; any other id is reported as
     * unhandled.
     */
    private boolean onChangeCount(ObservableInt count, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(QuantityViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // While no view model is set, every click does nothing.
        switch (position) {
            case 1:
                QuantityViewModel quantityViewModel = this.viewModel;
                if (quantityViewModel != null) {
                    quantityViewModel.decrease();
                    return;
                }
                return;
            case 2:
                quantityViewModel = this.viewModel;
                if (quantityViewModel != null) {
                    quantityViewModel.increase();
                    return;
                }
                return;
            case 3:
                quantityViewModel = this.viewModel;
                if (quantityViewModel != null) {
                    quantityViewModel.confirm();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setViewModel(@Nullable QuantityViewModel viewModel) {
        // The new view model is observed as local field 0 before it is stored, so its later
        // notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Id 3 is the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int countValue = 0;
        String countStr = null;
        // The bits are read and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuantityViewModel viewModel = this.viewModel;
        // Mask 7 matches any of the three bits; a quantity change sets only bit 2, so the label is
        // refreshed but the listeners are left alone.
        if ((7 & dirtyFlags) != 0) {
            ObservableInt count;
            if (viewModel != null) {
                count = viewModel.quantity;
            } else {
                count = null;
            }
            // Pointing local field 1 at the current quantity makes a newly set model's counter the
            // one observed; with no model, count is null, countValue stays 0 and the label shows
            // "0".
            updateRegistration(1, count);
            if (count != null) {
                countValue = count.get();
            }
            countStr = String.valueOf(countValue);
        }
        // Listeners are attached only on a full refresh because the callback fields are final.
        if ((4 & dirtyFlags) != 0) {
            this.button.setOnClickListener(this.mCallback1);
            this.icon.setOnClickListener(this.mCallback2);
            this.counter.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.label, countStr);
        }
    }

    /**
     * Any set bit, including the full-refresh bit left by invalidateAll, means executeBindings
     * still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: the full-refresh bit alone is enough, because both blocks
            // in executeBindings test it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((QuantityViewModel) object, fieldId);
            case 1:
                return onChangeCount((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false.
        if (3 != variableId) {
            return false;
        }
        setViewModel((QuantityViewModel) variable);
        return variableSet;
    }
}
