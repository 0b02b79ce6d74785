package io.android.library.core.event;

/**
 * An action reported to an {@link OnActionListener}.
 */
public class ActionEvent {
}
