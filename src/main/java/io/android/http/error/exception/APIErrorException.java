package io.android.http.error.exception;

/**
 * The server answered with an error code.
 */
public class APIErrorException extends ApiException {

    public APIErrorException(String message, int code) {
        super(message, code);
    }
}
