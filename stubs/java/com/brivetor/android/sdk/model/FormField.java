/**
 * Stand-in for the payment SDK's FormField: one field of a payment form. type picks the view
 * PaymentFormDialog makes (1, 4, 6, 7, 9 text, 2 checkbox, 3 select, 5 and 8 date); key names the
 * value handed on; regex and errmsg make its check; value holds a select field's options.
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FormField implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;

    public String key;

    public String tips;

    public String errmsg;

    public String regex;

    public String mask;

    public boolean rememberable;

    /**
     * Options of a select field, as KeyValue pairs.
     */
    public ArrayList value;
}
