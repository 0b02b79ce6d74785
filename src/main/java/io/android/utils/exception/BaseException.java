package io.android.utils.exception;

/**
 * Base of the framework's exceptions; carries an error code besides the message.
 */
public class BaseException extends Exception {

    private int code;

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
