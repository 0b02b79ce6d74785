/*
 * Shows one order row from an OrderSummaryViewModel and embeds an included order-action layout
 * with its own binding. The order number and status are shown as given, while the item count and
 * amount are formatted through string resources. Four ObservableFields, the view model and the
 * included binding are watched as six local fields, and each raises its own dirty bit.
 * executeBindings rewrites only the matching views and then runs the included binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the included
 * binding, and a tap on the product container calls openDetail on the current model.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.OrderSummaryViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

/**
 * Binds an OrderSummaryViewModel: order number, status, item count and amount. A tap on the
 * products opens the order detail.
 */
public class ItemOrderBinding extends OrderBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The include_order_action layout sits under root 0 at slot 6 and is returned
        // as its own OrderActionBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"include_order_action"},
            new int[] {6},
            new int[] {R.layout.include_order_action});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView numberText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView amountText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields: orderNumber 0, statusText 1, itemCount 2, payAmount 3, view model 4
        // and the included orderAction 5. Each bit is 1 << id, and 0x40 means a full rebind. Slot
        // 3, the product container, and slot 6 are kept by the parent class.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[3]
            , (OrderActionBinding) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        // productContainer was stored by the parent constructor, so its tag is cleared here
        // through that field.
        this.productContainer.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.amountText = (TextView) bindings[5];
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside every mask executeBindings tests, so the next pass refreshes all
                // four texts and attaches the click listener.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full rebind of the row also redraws its
        // action layout.
        orderAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row, even when this
        // row's own flags are zero.
        if (orderAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((OrderSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderSummaryViewModel ViewModel) {
        // The view model is local field 4. Its bit 0x10 is part of all four text masks, so a new
        // model refreshes every text.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included binding uses the same lifecycle owner as this
        // row.
        orderAction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelItemCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPayAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((OrderSummaryViewModel) object, fieldId);
            case 5 :
                // A change reported by the included binding comes in as local field 5.
                return onChangeOrderAction((OrderActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderNumber(android.databinding.ObservableField<java.lang.String> ViewModelOrderNumber, int fieldId) {
        // Only fieldId 0, a whole-value change, raises the bit and asks for a rebind. Other ids
        // return false. Every handler below uses the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemCount(android.databinding.ObservableField<java.lang.Integer> ViewModelItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayAmount(android.databinding.ObservableField<java.lang.String> ViewModelPayAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderSummaryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderAction(OrderActionBinding OrderAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so changes made during this pass are
            // kept for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelOrderNumber = null;
        java.lang.String viewModelOrderNumberGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelItemCount = null;
        java.lang.Integer viewModelItemCountGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPayAmount = null;
        java.lang.String viewModelPayAmountGet = null;
        java.lang.String viewModelItemCountGetFmt = null;
        java.lang.String viewModelPayAmountGetFmt = null;
        OrderSummaryViewModel viewModel = this.viewModel;

        // 0x5f combines the four text masks below. Without any of their bits, no field is read.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 is orderNumber 0x1, the view model 0x10 and full rebind 0x40.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.orderNumber
                    viewModelOrderNumber = viewModel.orderNumber;
                }
                // Registering again on each pass moves the listener to the field object of the
                // current model. A null model leaves the field unwatched.
                updateRegistration(0, viewModelOrderNumber);
                if (viewModelOrderNumber != null) {
                    // read viewModel.orderNumber.get()
                    viewModelOrderNumberGet = viewModelOrderNumber.get();
                }
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(1, viewModelStatusText);
                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }

            if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemCount
                    viewModelItemCount = viewModel.itemCount;
                }
                updateRegistration(2, viewModelItemCount);
                if (viewModelItemCount != null) {
                    // read viewModel.itemCount.get()
                    viewModelItemCountGet = viewModelItemCount.get();
                }
                // itemCount is an Integer, formatted through str_num_d. A null count is still
                // passed into the format.
                viewModelItemCountGetFmt = this.countText.getResources().getString(R.string.str_num_d, viewModelItemCountGet);
            }

            if ((dirtyFlags & 0x58L) != 0) {
                if (viewModel != null) {
                    // read viewModel.payAmount
                    viewModelPayAmount = viewModel.payAmount;
                }
                updateRegistration(3, viewModelPayAmount);
                if (viewModelPayAmount != null) {
                    // read viewModel.payAmount.get()
                    viewModelPayAmountGet = viewModelPayAmount.get();
                }
                // payAmount is a String, formatted through str_price. A null amount is still
                // passed into the format.
                viewModelPayAmountGetFmt = this.amountText.getResources().getString(R.string.str_price, viewModelPayAmountGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.numberText, viewModelOrderNumberGet);
        }
        // Every write uses the same mask as its read. Example: a pay amount change sets 0x8, which
        // matches 0x58 but not 0x51, 0x52 or 0x54. Only amountText is rewritten, and the other
        // three views keep their text instead of taking the null defaults.
        if ((dirtyFlags & 0x52L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.countText, viewModelItemCountGetFmt);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.amountText, viewModelPayAmountGetFmt);
        }
        // The listener goes on the product container, not the root, and only on a full rebind. It
        // reads the view model when tapped, so a new model needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1
            this.productContainer.setOnClickListener(mCallback1);
        }
        // Runs the included binding's pending work at the end of every pass, after this row's own
        // views are set.
        executeBindingsOn(orderAction);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                OrderSummaryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The model is read at tap time, so the row opens the detail of whatever order it
                // shows then. With no model set, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openDetail();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderNumber
        flag 1 (0x2L): viewModel.statusText
        flag 2 (0x4L): viewModel.itemCount
        flag 3 (0x8L): viewModel.payAmount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): orderAction
        flag 6 (0x40L): invalidate all
    flag mapping end*/
    //end
}
