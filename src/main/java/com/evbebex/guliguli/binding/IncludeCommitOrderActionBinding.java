/*
 * Abstract binding base for the single action button, holding the CommitOrderActionViewModel that
 * the implementation binds and clicks through; it declares no views of its own.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.aftersale.CommitOrderActionViewModel;

/**
 * Base for the single action button under a form, with a CommitOrderActionViewModel.
 */
public abstract class IncludeCommitOrderActionBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setter, which also registers for its change notifications;
     * protected so the subclass can read it while binding and on click.
     */
    @Bindable
    protected CommitOrderActionViewModel viewModel;

    protected IncludeCommitOrderActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
