/*
 * Holds a purchase quantity that ranges from 1 to maxQuantity and notifies the owner through two
 * callbacks. increase and decrease change the count within those bounds and invoke the change
 * callback, and confirm invokes the confirm callback. The bound button is enabled only while the
 * quantity is above 1. setMaxQuantity resets the count to 1 before applying the new upper bound.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.ObservableInt;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ImageButtonBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.callback.common.Action0;
import io.android.vmodel.BaseViewModel;

public class QuantityViewModel extends BaseViewModel<ViewInterface<ImageButtonBinding>> {
    /**
     * Starts at 1, so increase does nothing until setMaxQuantity raises it.
     */
    public int maxQuantity = 1;
    public ObservableInt quantity = new ObservableInt(1);
    private final Action0 quantityChangeAction;
    private final Action0 confirmAction;

    public QuantityViewModel(Action0 quantityChangeAction, Action0 confirmAction) {
        this.quantityChangeAction = quantityChangeAction;
        this.confirmAction = confirmAction;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_sum;
    }

    @Override
    public void onViewAttached(View view) {
        updateButtons();
    }

    private void updateButtons() {
        // For example, a quantity of 2 enables the button and a quantity of 1 disables it.
        if (quantity.get() > 1) {
            getView().getBinding().button.setEnabled(true);
        } else {
            getView().getBinding().button.setEnabled(false);
        }
    }

    public void increase() {
        int newQuantity = this.quantity.get() + 1;
        // The change callback runs before the bound check, so it also fires when the maximum
        // blocks the increase. With max 3 and quantity 3, it is called but the quantity stays 3.
        if (quantityChangeAction != null) {
            quantityChangeAction.call();
        }
        if (newQuantity <= maxQuantity) {
            this.quantity.set(newQuantity);
            updateButtons();
        }

    }

    public void setMaxQuantity(int maxQuantity) {
        // reset runs first because it sets maxQuantity back to 1. Calling it after the assignment
        // would overwrite the new maximum.
        reset();
        this.maxQuantity = maxQuantity;
    }

    public void decrease() {
        // At quantity 1 nothing changes and no callback fires.
        if (this.quantity.get() > 1) {
            this.quantity.set(this.quantity.get() - 1);
            updateButtons();
            if (quantityChangeAction != null) {
                quantityChangeAction.call();
            }
        }
    }

    public void reset() {
        this.maxQuantity = 1;
        this.quantity.set(1);
        updateButtons();
    }

    public void confirm() {
        confirmAction.call();
    }

    public int getQuantity() {
        return quantity.get();
    }
}
