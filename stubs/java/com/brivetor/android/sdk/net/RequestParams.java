/**
 * Stand-in for the payment SDK's RequestParams: the named parameters of a request to the billing
 * service, in the order they were put.
 */
package com.brivetor.android.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
