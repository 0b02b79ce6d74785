/*
 * Dialog that shows a message through an observable field. Outside taps do not close it, and it
 * offers a close action and a jump to the sign detail screen.
 */
package com.evbebex.guliguli.dialog;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.DialogSignBinding;
import com.evbebex.guliguli.view.activity.SignDetailActivity;

import io.android.library.ui.view.DialogInterface;
import io.android.vmodel.BaseViewModel;

public class SignDialog extends BaseViewModel<DialogInterface<DialogSignBinding>> {

    public ObservableField<String> message = new ObservableField<>("");

    public SignDialog(String msg) {
        message.set(msg);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_sign;
    }

    @Override
    public void onViewAttached(View v) {
        getView().getDialog().setCanceledOnTouchOutside(false);
    }

    public void close() {
        getView().getDialog().dismiss();
    }

    public void openSignDetail() {
        // Starts the detail activity from the dialog's context, then dismisses the dialog.
        getContext().startActivity(SignDetailActivity.createIntent(getContext()));
        close();
    }

}
