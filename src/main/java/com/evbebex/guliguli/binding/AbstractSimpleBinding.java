/*
 * Minimal binding base with no view fields or variables; it only forwards the component, root view
 * and local field count.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractSimpleBinding extends ViewDataBinding {
    protected AbstractSimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
