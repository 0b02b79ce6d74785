/*
 * A reusable transformer, applied with compose(), that passes on only the non-null items of an
 * Observable.
 */
package io.android.rx;

import io.reactivex.ObservableTransformer;

public final class RxFilter {

    private RxFilter() {
        throw new AssertionError();
    }

    public static <T> ObservableTransformer<T, T> filterNotNull() {
        return upstream -> upstream.filter(item -> item != null);
    }
}
