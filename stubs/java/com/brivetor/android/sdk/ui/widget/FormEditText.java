/**
 * Stand-in for the payment SDK's FormEditText: a text field of the payment form. testValidity runs
 * the validators added to it in order and shows the first failing one's message as the field's
 * error. The stand-in applies no input mask and no per-type behaviour (the form sets the input
 * type itself).
 */
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class FormEditText extends EditText {

    /** The whole text must match the validator's regular expression. */
    public static final int VALIDATOR_REGEX = 0;
    /** The text must be digits, at least one. */
    public static final int VALIDATOR_NUMERIC = 16;

    private final List<Validator> validators = new ArrayList<>();

    public FormEditText(Context context) {
        super(context);
    }

    public void setFormType(int formType) {
    }

    public void setMask(String mask) {
    }

    public void addValidator(int type, String errmsg) {
        addValidator(type, errmsg, null);
    }

    public void addValidator(int type, String errmsg, String regex) {
        validators.add(new Validator(type, errmsg, regex));
    }

    public boolean testValidity() {
        String text = getText().toString();
        for (Validator validator : validators) {
            if (!validator.accepts(text)) {
                setError(validator.errmsg);
                return false;
            }
        }
        setError(null);
        return true;
    }

    private static final class Validator {
        final int type;
        final String errmsg;
        final String regex;

        Validator(int type, String errmsg, String regex) {
            this.type = type;
            this.errmsg = errmsg;
            this.regex = regex;
        }

        boolean accepts(String text) {
            switch (type) {
                case VALIDATOR_REGEX:
                    return text.matches(regex);
                case VALIDATOR_NUMERIC:
                    return text.length() > 0 && TextUtils.isDigitsOnly(text);
                default:
                    return true;
            }
        }
    }
}
