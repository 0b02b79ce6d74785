package io.android.library.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Footer a list shows while it loads its next page: the common loading spinner.
 */
public class LoadMoreLoadingView {

    private ViewDataBinding viewBinding;

    /**
     * Inflates the footer for the given list; getViewBinding() holds it afterwards.
     */
    public void initView(Context context, ViewGroup parent) {
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                io.android.viewmodel.R.layout.include_common_loading, parent, false);
    }

    public ViewDataBinding getViewBinding() {
        return viewBinding;
    }
}
