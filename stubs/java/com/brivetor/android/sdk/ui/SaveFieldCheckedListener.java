/**
 * Stand-in for the payment SDK's SaveFieldCheckedListener: keeps the state of a checkbox field of
 * the payment form as the saved "saveNeeded" flag.
 */
package com.brivetor.android.sdk.ui;

import android.widget.CompoundButton;

public class SaveFieldCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final PaymentFormDialog dialog;

    public SaveFieldCheckedListener(PaymentFormDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.saveFlag(BaseFormDialog.SAVE_NEEDED, isChecked);
    }
}
