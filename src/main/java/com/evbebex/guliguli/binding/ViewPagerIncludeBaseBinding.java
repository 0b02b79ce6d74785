/*
 * Abstract base for a binding whose layout contains an included view-pager binding, kept in a
 * final public field, and a bindable PhotoPreviewViewModel that subclasses set and read.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.common.PhotoPreviewViewModel;

/**
 * the base class for the layout contain viewpage
 */
public abstract class ViewPagerIncludeBaseBinding extends ViewDataBinding {

    @NonNull
    public final io.android.viewmodel.databinding.IncludeResuseViewPagerBinding viewPagerInclude;
    @Bindable
    protected PhotoPreviewViewModel viewModel;

    protected ViewPagerIncludeBaseBinding(android.databinding.DataBindingComponent bindingComponent,
                                                         View root, int localFieldCount,
                                                         io.android.viewmodel.databinding.IncludeResuseViewPagerBinding viewPagerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.viewPagerInclude = viewPagerInclude;
        // Marks this as the include's containing binding, so rebind requests from the include go
        // through this binding.
        this.setContainedBinding(this.viewPagerInclude);
    }
}
