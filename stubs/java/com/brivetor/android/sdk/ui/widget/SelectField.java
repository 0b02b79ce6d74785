/**
 * Stand-in for the payment SDK's SelectField: a field of the payment form that takes one of its
 * options (KeyValue pairs: the value is shown, the key handed on). It is not typed in;
 * SelectFieldFocusListener offers the options. testValidity fails with the validator's message
 * while no option is chosen.
 */
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.widget.EditText;

import com.brivetor.android.sdk.model.KeyValue;

import java.util.ArrayList;

public class SelectField extends EditText {

    private ArrayList<KeyValue> data = new ArrayList<>();
    private KeyValue selected;
    private String errmsg;

    public SelectField(Context context) {
        super(context);
        setKeyListener(null);
    }

    public void setData(ArrayList data) {
        this.data = data == null ? new ArrayList<KeyValue>() : data;
        selected = null;
    }

    public ArrayList<KeyValue> getData() {
        return data;
    }

    public void setValidator(String errmsg) {
        this.errmsg = errmsg;
    }

    public void select(int index) {
        selected = data.get(index);
        setText(selected.value);
        setError(null);
    }

    /**
     * The chosen option's key, or "" while none is chosen.
     */
    public String getValue() {
        return selected == null ? "" : selected.key;
    }

    public boolean testValidity() {
        if (selected == null) {
            setError(errmsg);
            return false;
        }
        return true;
    }
}
