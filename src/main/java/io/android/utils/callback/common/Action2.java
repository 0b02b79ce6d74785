/*
 * Callback that takes two arguments of types T1 and T2, returns nothing.
 */
package io.android.utils.callback.common;

public interface Action2<T1,T2> extends Action {
  void call(T1 t1, T2 t2);
}
