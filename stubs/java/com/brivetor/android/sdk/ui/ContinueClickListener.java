/**
 * Stand-in for the payment SDK's ContinueClickListener: the payment form's Continue button. It
 * checks every field (select fields only when needSelect is set); if all pass, it hands the values
 * on by field key to the BrivetorActivity that runs the payment and closes the form. A select
 * field hands on its chosen option's key.
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.ui.widget.DateField;
import com.brivetor.android.sdk.ui.widget.FormEditText;
import com.brivetor.android.sdk.ui.widget.SelectField;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContinueClickListener implements View.OnClickListener {

    private final PaymentFormDialog dialog;
    private final boolean needSelect;

    public ContinueClickListener(PaymentFormDialog dialog, boolean needSelect) {
        this.dialog = dialog;
        this.needSelect = needSelect;
    }

    @Override
    public void onClick(View button) {
        Map<String, String> values = new LinkedHashMap<>();
        boolean valid = true;
        for (Object view : dialog.fieldViews) {
            if (view instanceof FormEditText) {
                FormEditText field = (FormEditText) view;
                valid &= field.testValidity();
                values.put((String) field.getTag(), field.getText().toString());
            } else if (view instanceof DateField) {
                DateField field = (DateField) view;
                valid &= field.testValidity();
                values.put((String) field.getTag(), field.getText().toString());
            } else if (view instanceof SelectField) {
                SelectField field = (SelectField) view;
                valid &= !needSelect || field.testValidity();
                values.put((String) field.getTag(), field.getValue());
            }
        }
        if (!valid) {
            return;
        }
        BrivetorActivity activity = (BrivetorActivity) BaseFormDialog.activityRef.get();
        if (activity != null) {
            activity.onFormFilled(values);
        }
        dialog.dismiss();
    }
}
