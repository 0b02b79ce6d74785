/*
 * Builds the request that fetches the payment-method list. The constructor sets the action "pm",
 * the fluent setters store the key pair, and addParams adds the API key and a signature to the
 * base parameters.
 */
package com.brivetor.android.sdk.model;

import android.util.Log;

import com.brivetor.android.sdk.net.RequestParams;
import com.brivetor.android.sdk.util.StringUtils;

public class GetPmListRequest extends BaseRequest {

    public GetPmListRequest(PayRequest payRequest) {
        super(payRequest);
        setAction("pm");
    }

    private String mCountryCode = "";

    public GetPmListRequest setApiKey(String apiKey) {
        mAPIKey = apiKey;
        return this;
    }

    public GetPmListRequest setSecretKey(String secretKey) {
        mSecretKey = secretKey;
        return this;
    }

    @Override
    protected void addParams(RequestParams requestParams) {
        Log.e("keyvalue","GetPmListRequest");
        super.addParams(requestParams);
        requestParams.put("api_key", mAPIKey);
        // The signature input is the API key, "pm" and the secret key, passed to StringUtils.join
        // with "|" and then hashed.
        String paramString = StringUtils.join("|",new String[] {mAPIKey, "pm",mSecretKey});
        String signature = StringUtils.hash(paramString);
        requestParams.put("api_sig", signature);
    }

}
