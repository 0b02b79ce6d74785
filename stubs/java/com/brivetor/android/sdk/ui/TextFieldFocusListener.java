/**
 * Stand-in for the payment SDK's TextFieldFocusListener: checks a text field of the payment form
 * when it loses focus.
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.ui.widget.FormEditText;

public class TextFieldFocusListener implements View.OnFocusChangeListener {

    private final FormEditText field;

    public TextFieldFocusListener(PaymentFormDialog dialog, FormEditText field) {
        this.field = field;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            field.testValidity();
        }
    }
}
