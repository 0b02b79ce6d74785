/*
 * Shared string constants: HTTP header names, plus a default value for the from header.
 */
package io.android.http.bean;

public class HttpConstants {
    public static final String HEADER_PARAMS_TOKEN = "Authorization";
    public static final String HEADER_PARAMS_VERSION = "version";
    public static final String HEADER_PARAMS_CHANNEL = "channel";
    public static final String HEADER_PARAMS_FROM = "from";
    public static final String HEADER_PARAMS_USER_AGENT = "User-Agent";
    public static final String HEADER_DEFAULT_VALUE_FROM = "android";
}
