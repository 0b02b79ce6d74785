/**
 * Stand-in for the payment SDK's DateFieldFocusListener: checks a date field of the payment form
 * when it loses focus (the stand-in opens no date picker).
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.DateField;

public class DateFieldFocusListener implements View.OnFocusChangeListener {

    private final DateField field;

    public DateFieldFocusListener(PaymentFormDialog dialog, DateField field) {
        this.field = field;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            field.testValidity();
        }
    }
}
