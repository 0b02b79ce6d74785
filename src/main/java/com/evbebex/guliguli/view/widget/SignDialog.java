/*
 * Holds the sign-in message and passes it to dialog.SignDialog when createViewModel builds the
 * view model. The dialog is not full screen, and once its window is attached the width is fixed to
 * the dp_260 dimension with wrap-content height.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;

import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelDialog;

/**
 * Dialog showing the daily sign-in prompt (dialog.SignDialog) with the given message.
 */
public class SignDialog extends ViewModelDialog {
    private String message;

    public SignDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new com.evbebex.guliguli.dialog.SignDialog(message);
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The size is set after super.onAttachedToWindow, when the window exists to take the
        // width.
        setSize(getViewModel().getDimensionPixelOffsets(R.dimen.dp_260), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
