/*
 * Named integer codes. Two are standard HTTP statuses and the other two are not.
 */
package io.android.http.bean;

/**
 * Http response status code
 */
public class HttpResponseCode {

    public static final int SUCCESS = 0;
    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int TOKEN_ERROR = 401;
    public static final int SERVER_UNKNOWN_ERROR = 50001;

}
