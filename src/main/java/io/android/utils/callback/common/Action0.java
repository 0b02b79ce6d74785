/*
 * Callback that takes no arguments and returns nothing, run through call().
 */
package io.android.utils.callback.common;

public interface Action0 extends Action {
  void call();
}
