package io.android.http.error.exception;

import io.android.utils.exception.BaseException;

/**
 * The request did not reach the server or its answer did not arrive.
 */
public class NetWorkException extends BaseException {

    public NetWorkException(String message, Throwable cause) {
        super(message, cause);
    }
}
