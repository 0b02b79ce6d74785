/**
 * Stand-in for the payment SDK's DateField: a date field of the payment form. The stand-in has no
 * date picker and no mask: the date is typed, and testValidity checks it with the date validators
 * added to it (not empty, and matching the validator's regular expression if it has one).
 */
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.widget.EditText;

import com.brivetor.android.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DateField extends EditText {

    public static final int VALIDATOR_DATE = 14;

    /** {errmsg, regex} of each date validator. */
    private final List<String[]> validators = new ArrayList<>();

    public DateField(Context context) {
        super(context);
    }

    public void setFormType(int formType) {
    }

    public void setMask(String mask) {
    }

    public void setDateTheme(int dateTheme) {
    }

    public void addValidator(int type, String errmsg, String regex) {
        if (type == VALIDATOR_DATE) {
            validators.add(new String[]{errmsg, regex});
        }
    }

    public boolean testValidity() {
        String text = getText().toString();
        for (String[] validator : validators) {
            if (text.isEmpty() || !(StringUtils.isEmpty(validator[1]) || text.matches(validator[1]))) {
                setError(validator[0]);
                return false;
            }
        }
        setError(null);
        return true;
    }
}
