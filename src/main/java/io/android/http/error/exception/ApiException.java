package io.android.http.error.exception;

import io.android.utils.exception.BaseException;

/**
 * An error the API reported, with its code and message.
 */
public class ApiException extends BaseException {

    public ApiException(String message, int code) {
        super(message, code);
    }
}
