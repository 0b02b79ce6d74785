/*
 * Callback interface through which an ActionEvent is delivered to a listener.
 */
package io.android.library.core.event;

public interface OnActionListener {

    void onActionEvent(ActionEvent event);
}
