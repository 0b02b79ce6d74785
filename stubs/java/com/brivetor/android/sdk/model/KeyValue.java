/**
 * Stand-in for the payment SDK's KeyValue: one key and value pair, as in a select field's options
 * (key handed on, value shown) and in the lines of PayTips.
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;

public class KeyValue implements Serializable {

    private static final long serialVersionUID = 1L;

    public String key;

    public String value;
}
