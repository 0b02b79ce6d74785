package io.android.library.ui.view;

import android.content.Context;
import android.databinding.ViewDataBinding;

/**
 * The view a view model is attached to: the binding of its layout and the context it lives in.
 */
public interface ViewInterface<T extends ViewDataBinding> {

    T getBinding();

    Context getContext();
}
