/*
 * Callbacks that fill a container with a dialog's header, content and footer views.
 */
package io.android.viewmodel.common.callback;

import android.view.ViewGroup;

public interface IDialogViewInterface {

    void initHeader(ViewGroup container);

    void initContent(ViewGroup container);

    void initFooter(ViewGroup container);
}
