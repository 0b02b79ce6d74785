/*
 * Carries no view fields, only the DividerViewModel slot; a concrete subclass supplies the
 * layout's views and writes the model when bound.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

/**
 * Base for a plain rectangle (divider or spacer), with a DividerViewModel.
 */
public abstract class CommonRectBinding extends ViewDataBinding {
    @Bindable
    protected DividerViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected CommonRectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
