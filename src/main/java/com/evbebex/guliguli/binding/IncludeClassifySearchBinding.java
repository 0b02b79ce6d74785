/*
 * Declares the bindable ClassifySearchViewModel slot for the catalog search bar and no view
 * fields; the constructor only forwards the component, root and observable slot count.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.entry.search.ClassifySearchViewModel;

/**
 * Base for the catalog search bar, with a ClassifySearchViewModel.
 */
public abstract class IncludeClassifySearchBinding extends ViewDataBinding {
    @Bindable
    protected ClassifySearchViewModel viewModel;

    protected IncludeClassifySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
