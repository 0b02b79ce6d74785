/*
 * Abstract base for bindings of a layout with one TextView. It stores that view and passes the
 * component, root and observable slot count to ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected TextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
