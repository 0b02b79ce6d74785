package io.android.utils.callback.common;

/**
 * A {@link Action} is an abstraction of a piece of behavior that could be
 * executed but has no result.
 */
public interface Action {
}
