/**
 * Stand-in for the payment SDK's BaseRequest: a request to the billing service for one action,
 * made from a PayRequest. The stand-in sends no request; it only gathers the parameters.
 */
package com.brivetor.android.sdk.model;

import com.brivetor.android.sdk.net.RequestParams;

public abstract class BaseRequest {

    protected final PayRequest mPayRequest;

    protected String mAPIKey = "";

    protected String mSecretKey = "";

    private String mAction = "";

    public BaseRequest(PayRequest payRequest) {
        mPayRequest = payRequest;
    }

    protected void setAction(String action) {
        mAction = action;
    }

    protected void addParams(RequestParams requestParams) {
        requestParams.put("action", mAction);
    }
}
