/*
 * Abstract base for bindings whose root is a ConstraintLayout; it only passes construction
 * arguments up to ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.view.View;

public abstract class ConstraintLayoutBaseBinding extends android.databinding.ViewDataBinding {

    protected ConstraintLayoutBaseBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
