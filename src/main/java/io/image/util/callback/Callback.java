/*
 * Two-outcome callback: onSuccess receives a result of type T, onError a failure of type E.
 */
package io.image.util.callback;

public interface Callback<T, E> {

    void onSuccess(T data);

    void onError(E e);
}
