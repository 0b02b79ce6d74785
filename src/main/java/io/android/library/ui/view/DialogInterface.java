package io.android.library.ui.view;

import android.app.Dialog;
import android.databinding.ViewDataBinding;

/**
 * View of a view model that fills a dialog.
 */
public interface DialogInterface<T extends ViewDataBinding> extends ViewInterface<T> {

    Dialog getDialog();
}
