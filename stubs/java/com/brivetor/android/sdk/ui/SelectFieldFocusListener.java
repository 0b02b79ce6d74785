/**
 * Stand-in for the payment SDK's SelectFieldFocusListener: when a select field of the payment form
 * gains focus, offers its options in a list dialog; the one tapped is chosen.
 */
package com.brivetor.android.sdk.ui;

import android.app.AlertDialog;
import android.view.View;

import com.brivetor.android.sdk.model.KeyValue;
import com.brivetor.android.sdk.ui.widget.SelectField;

import java.util.ArrayList;

public class SelectFieldFocusListener implements View.OnFocusChangeListener {

    private final PaymentFormDialog dialog;
    private final SelectField field;

    public SelectFieldFocusListener(PaymentFormDialog dialog, SelectField field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        ArrayList<KeyValue> options = field.getData();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).value;
        }
        new AlertDialog.Builder(dialog.getActivity())
                .setTitle(field.getHint())
                .setItems(labels, (alert, which) -> field.select(which))
                .show();
    }
}
