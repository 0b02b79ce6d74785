/**
 * Stand-in for the payment SDK's BrivetorResponse: the base of the billing service's answers.
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;

public abstract class BrivetorResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
