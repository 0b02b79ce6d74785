/*
 * Dialog view model that takes a confirm action and a cancel action at construction and runs them
 * from its button handlers. Once the view is attached, it paints the title text with a vertical
 * gradient.
 */
package com.evbebex.guliguli.dialog;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.DialogPhotoBinding;

import io.android.library.ui.view.DialogInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class ConfirmDialog extends BaseViewModel<DialogInterface<DialogPhotoBinding>> {

    private Action confirmAction;
    private Action cancelAction;

    public ConfirmDialog(Action confirm, Action cancel) {
        this.confirmAction = confirm;
        this.cancelAction = cancel;
    }

    /**
     * The dialog is dismissed before the confirm action runs, so it closes even if the action
     * throws. Any exception is printed, not rethrown.
     */
    public void onConfirm() {
        getView().getDialog().dismiss();
        if(null != confirmAction) {
            try {
                confirmAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onCancel() {
        if (null != cancelAction) {
            try {
                cancelAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Delegating here dismisses the dialog and also runs the confirm action when one is set,
        // right after the cancel action.
        onConfirm();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    public void onViewAttached(View v) {
        getView().getDialog().setCanceledOnTouchOutside(false);

        int end = getColors(R.color.color_98c6ff);
        int start = Color.WHITE;
        // The gradient starts white at y 0 and reaches the end colour at y equal to the text size,
        // for example 0 to 42 px for 42 px text. CLAMP holds the end colour past that point.
        LinearGradient mLinearGradient = new LinearGradient(
                0, 0, 0, getView().getBinding().tvTitle.getPaint().getTextSize(), start, end, Shader.TileMode.CLAMP);
        getView().getBinding().tvTitle.getPaint().setShader(mLinearGradient);
    }
}
