package io.android.rx;

import io.reactivex.ObservableTransformer;

import java.util.Collection;
import java.util.List;

public final class RxCollections {

    private RxCollections() {
        throw new AssertionError();
    }

    /**
     * Emits the items of each list one by one.
     */
    public static <T> ObservableTransformer<List<T>, T> emitItems() {
        return upstream -> upstream.flatMapIterable(list -> list);
    }

    /**
     * Drops empty lists.
     */
    public static <T> ObservableTransformer<List<T>, List<T>> filterNotEmpty() {
        return upstream -> upstream.filter(list -> !isEmpty(list));
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
