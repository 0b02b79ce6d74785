/*
 * Serializable tip block for one payment method, with a public title, a description and a raw
 * value list returned by getValue.
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayTips implements Serializable {

    private static final long serialVersionUID = 6024695022005807338L;
    public String description;

    public String title;
    public ArrayList value;

    public ArrayList getValue() {
        return value;
    }
}
