/*
 * Cart footer control that mirrors a selected flag onto decreaseButton, shows a count and runs an
 * optional action. toggle flips the flag and reports it to the listener, while setSelected changes
 * it without reporting.
 */
package com.evbebex.guliguli.cart;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.PriceControlBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CartActionViewModel extends BaseViewModel<ViewInterface<PriceControlBinding>> {
    private final Consumer<Boolean> listener;
    private Action action;
    private boolean selected = false;

    public ObservableField<String> count = new ObservableField<>("0");

    public CartActionViewModel(Consumer<Boolean> listener, Action action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onViewAttached(View itemView) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_action;
    }

    /**
     * Flips the flag, updates the button, then notifies the listener; a listener exception is
     * printed and the flag change is kept.
     */
    public void toggle() {
        selected = !selected;
        getView().getBinding().decreaseButton.setSelected(selected);
        try {
            listener.accept(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCount(String value) {
        count.set(value);
    }

    /**
     * Unlike toggle, this never calls the listener.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        getView().getBinding().decreaseButton.setSelected(this.selected);
    }

    /**
     * Does nothing when no action was given; exceptions from the action are printed.
     */
    public void runAction() {
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
