package io.android.rx;

import android.util.Log;

import io.android.utils.util.log.Logger;
import io.reactivex.functions.Consumer;

/**
 * Error consumers for {@code subscribe(onNext, onError)}.
 */
public final class RxActions {

    private RxActions() {
        throw new AssertionError();
    }

    /**
     * Logs the throwable.
     */
    public static Consumer<Throwable> printThrowable() {
        return Logger::e;
    }

    /**
     * Logs the throwable and its stack trace under the given tag.
     */
    public static Consumer<Throwable> printThrowable(String tag) {
        return throwable -> Logger.e(tag, Log.getStackTraceString(throwable));
    }
}
