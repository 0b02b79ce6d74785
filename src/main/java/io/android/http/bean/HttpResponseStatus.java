package io.android.http.bean;

/**
 * Response status of http response
 */
public class HttpResponseStatus {
    public static final String SUCCESS = "success";
    /**
     * FAILURE holds "error", not "failure"; compare against the constant.
     */
    public static final String FAILURE = "error";
}
