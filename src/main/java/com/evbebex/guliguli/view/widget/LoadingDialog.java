package com.evbebex.guliguli.view.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.dialog.UnbindAccountDialog;

import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelDialog;
import io.reactivex.functions.Action;

/**
 * Dialog asking to confirm unbinding an account (dialog.UnbindAccountDialog). Confirm runs the
 * listener set last and leaves dismissing to it; cancel dismisses.
 */
public class LoadingDialog extends ViewModelDialog {
    private Action confirmListener;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new UnbindAccountDialog()
                .setPositiveAction(this::onConfirm)
                .setNegativeAction(this::dismiss);
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
    }

    /**
     * Read on each confirm, so a dialog shown again runs the listener set for that showing.
     */
    public LoadingDialog setOnConfirmListener(Action listener) {
        confirmListener = listener;
        return this;
    }

    private void onConfirm() throws Exception {
        if (confirmListener != null) {
            confirmListener.run();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setSize(getViewModel().getDimensionPixelOffsets(R.dimen.dp_260), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
