/**
 * Stand-in for the payment SDK's RememberMeCheckedListener: keeps the state of the form's
 * remember-me box as the saved "saveNeeded" flag.
 */
package com.brivetor.android.sdk.ui;

import android.widget.CompoundButton;

public class RememberMeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final PaymentFormDialog dialog;

    public RememberMeCheckedListener(PaymentFormDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.saveFlag(BaseFormDialog.SAVE_NEEDED, isChecked);
    }
}
