/**
 * Stand-in for the payment SDK's PayRequest: the payment a merchant asks for, reduced to what the
 * payment form reads (the payment method, the title and the form fields).
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    public String pmId;

    public String title;

    /**
     * FormField entries.
     */
    public ArrayList formFields;

    public String getPmId() {
        return pmId;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList getFormFields() {
        return formFields;
    }
}
