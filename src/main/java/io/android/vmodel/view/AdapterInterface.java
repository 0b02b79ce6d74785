package io.android.vmodel.view;

import android.databinding.ViewDataBinding;

import io.android.library.ui.view.ViewInterface;

/**
 * View of a view model shown as a row of a {@link io.android.vmodel.adapter.ViewModelAdapter}.
 */
public interface AdapterInterface<T extends ViewDataBinding> extends ViewInterface<T> {
}
