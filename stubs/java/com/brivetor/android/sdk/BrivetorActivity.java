/**
 * Stand-in for the payment SDK's BrivetorActivity: the activity that runs a payment and shows its
 * form. It takes the values the form hands on and answers the payment unpaid; there is no billing
 * service behind it, and it never reports a payment as done.
 */
package com.brivetor.android.sdk;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

public class BrivetorActivity extends FragmentActivity {

    public static final String RESULT_UNPAID = "unpaid";

    /** Result of the payment in progress; empty until a form is sent. */
    public String pendingResult;

    /** Values of the last form sent, by field key. */
    public Map<String, String> formValues;

    /**
     * Receives a filled form's values.
     */
    public void onFormFilled(Map<String, String> values) {
        formValues = values;
        pendingResult = RESULT_UNPAID;
    }
}
