package io.android.rx;

import io.reactivex.disposables.Disposable;

public final class RxHelper {

    private RxHelper() {
        throw new AssertionError();
    }

    /**
     * Disposes a subscription that may be null or already disposed.
     */
    public static void safeDispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
