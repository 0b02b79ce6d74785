/*
 * Dialog view model for unbinding an account. It holds optional positive and negative actions, set
 * through setters that return this dialog so calls can be chained.
 */
package com.evbebex.guliguli.dialog;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.DialogUnbindBinding;

import io.android.library.ui.view.DialogInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class UnbindAccountDialog extends BaseViewModel<DialogInterface<DialogUnbindBinding>> {

    private Action positiveAction;
    private Action negativeAction;

    @DrawableRes
    public int iconRes = R.drawable.bg_corner_8dp_dialog;

    public UnbindAccountDialog setPositiveAction(Action action) {
        this.positiveAction = action;
        return this;
    }

    /**
     * Runs the action if set and prints any exception; the handler does not dismiss the dialog.
     */
    public void onPositiveClick() {
        if (null != positiveAction) {
            try {
                positiveAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public UnbindAccountDialog setNegativeAction(Action action) {
        this.negativeAction = action;
        return this;
    }

    /**
     * Same contract as the positive handler: a null action does nothing and failures are printed.
     */
    public void onNegativeClick() {
        if (null != negativeAction) {
            try {
                negativeAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_unbind_account;
    }

    @Override
    public void onViewAttached(View v) {
    }
}
