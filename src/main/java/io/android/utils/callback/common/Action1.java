/*
 * Callback that takes one argument of type T and returns nothing.
 */
package io.android.utils.callback.common;

public interface Action1<T> extends Action {
  void call(T t);
}
