/** Stand-in for the LINE SDK's LineApiResponseCode: the outcome of a LINE login. */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    INTERNAL_ERROR
}
