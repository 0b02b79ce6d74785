package io.facebook.callback;

import io.image.util.callback.Callback;

/**
 * <pre>
 *     desc   : Facebook 回调
 * </pre>
 */
public interface ResultCallback<T> extends Callback<T, Throwable> {

    /**
     * Adds cancel to the success and error callbacks. Error type is Throwable, so
     * FacebookException passes straight to onError.
     */
    void onCancel();
}
