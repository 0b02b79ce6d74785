/*
 * Abstract binding base for a layout that holds only a nested header binding, with a HomeFragment
 * kept as its bindable variable.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.HomeFragment;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for a screen that is only a header include, with a HomeFragment.
 */
public abstract class IncludeHeaderContainerBinding extends ViewDataBinding {
    /**
     * The binding of the included header layout, passed in by the subclass from its mapped
     * bindings.
     */
    @NonNull
    public final IncludeHeaderBinding headerBinding;
    @Bindable
    protected HomeFragment viewModel;

    protected IncludeHeaderContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        // Registers the header as a contained binding, so a rebind the header requests goes
        // through this binding.
        setContainedBinding(this.headerBinding);
    }
}
