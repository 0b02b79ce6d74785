/*
 * Wraps a LoadCallback and passes each of its three callbacks through Tasks.runOnUiThread before
 * forwarding them to the wrapped callback. A null delegate makes every call a no-op.
 */
package io.async.callback;

import io.android.utils.util.Tasks;
import io.image.util.load.LoadCallback;

/**
 * ui thread callback
 */
public class UiCallback implements LoadCallback {
    private LoadCallback delegate;

    public UiCallback(LoadCallback delegate) {
        this.delegate = delegate;
    }

    private void notifySuccess() {
        delegate.onComplete();
    }

    private void notifyError(RuntimeException e) {
        delegate.onError(e);
    }

    private void notifyMessage(String msg) {
        delegate.onSuccess(msg);
    }

    @Override
    public void onComplete() {
        if (delegate == null) {
            return;
        }

        Tasks.runOnUiThread(this::notifySuccess);
    }

    @Override
    public void onError(RuntimeException e) {
        if (delegate == null) {
            return;
        }

        Tasks.runOnUiThread(() -> notifyError(e));
    }

    public void postSuccess(String msg) {
        if (delegate == null) {
            return;
        }

        Tasks.runOnUiThread(() -> notifyMessage(msg));
    }

    /**
     * Goes through postSuccess, which callers can also call directly with the same result.
     */
    @Override
    public void onSuccess(String result) {
        postSuccess(result);
    }
}
