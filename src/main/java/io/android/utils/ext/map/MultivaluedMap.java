/*
 * Declares a Map from each key to a List of V, adding per-key calls that take single values,
 * arrays or lists; no behaviour is defined here.
 */
package io.android.utils.ext.map;

import java.util.List;
import java.util.Map;

public interface MultivaluedMap<K, V> extends Map<K, List<V>> {

    void add(K key, V value);

    void addAll(K key, List<V> values);

    void addAll(K key, V... values);

    void addFirst(K key, V value);

    boolean equalsIgnoreValueOrder(MultivaluedMap<K, V> omm);

    V getFirst(K key);

    void putSingle(K key, V value);

}
