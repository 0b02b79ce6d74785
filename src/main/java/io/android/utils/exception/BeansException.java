/*
 * Exception raised by Beans.copyObject, passing its message and cause to BaseException.
 */
package io.android.utils.exception;

public class BeansException extends BaseException {

    public BeansException(String detailMessage) {
        super(detailMessage);
    }

    public BeansException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
