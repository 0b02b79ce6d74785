/**
 * Stand-in for the payment SDK's PayResponse: the billing service's answer that asks for more
 * input, with a message and the form fields to fill.
 */
package com.brivetor.android.sdk.model;

import java.util.ArrayList;

public class PayResponse extends BrivetorResponse {

    private static final long serialVersionUID = 1L;

    public String message;

    /**
     * FormField entries.
     */
    public ArrayList formFields;

    public String getMessage() {
        return message;
    }

    public ArrayList getFormFields() {
        return formFields;
    }
}
