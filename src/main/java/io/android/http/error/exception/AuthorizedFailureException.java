package io.android.http.error.exception;

/**
 * The server refused the token (401).
 */
public class AuthorizedFailureException extends ApiException {

    public AuthorizedFailureException(String message, int code) {
        super(message, code);
    }
}
