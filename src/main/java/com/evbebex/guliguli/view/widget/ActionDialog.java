/*
 * Non-full-screen dialog backed by a ConfirmDialog view model that receives the positive and
 * negative actions set through the chained setters. ConfirmDialog gets whatever values the fields
 * hold when createViewModel runs, so setting an action after that does not reach it.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.dialog.ConfirmDialog;

import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelDialog;

public class ActionDialog extends ViewModelDialog {
    /**
     * Either action stays null if its setter is never called, and that null is passed to
     * ConfirmDialog as is.
     */
    private io.reactivex.functions.Action positiveAction, negativeAction;

    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((ConfirmDialog) vm);
    }

    public ConfirmDialog buildViewModel() {
        return new ConfirmDialog(positiveAction, negativeAction);
    }

    public void applyViewModel(ConfirmDialog vm) {

    }

    public ActionDialog setPositiveAction(io.reactivex.functions.Action action) {
        positiveAction = action;
        return this;
    }

    public ActionDialog setNegativeAction(io.reactivex.functions.Action action) {
        negativeAction = action;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Once attached, the width is fixed to the dp_260 dimension in pixels while the height
        // wraps the content.
        setSize(((ConfirmDialog) getViewModel()).getDimensionPixelOffsets(R.dimen.dp_260), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
