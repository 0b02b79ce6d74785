package io.android.library.ui.view;

import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;

/**
 * View of a view model that fills an activity.
 */
public interface ActivityInterface<T extends ViewDataBinding> extends ViewInterface<T> {

    AppCompatActivity getActivity();
}
