/*
 * Abstract base holding an included header binding and a bindable SettingPage. The constructor
 * stores the header and registers it through setContainedBinding, and ActionListBinding reads both
 * fields.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.account.bind.SettingPage;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class IncludeHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding headerBinding;

    @Bindable
    protected SettingPage viewModel;

    /**
     * localFieldCount is the subclass's number of observable slots; ActionListBinding passes 4.
     */
    protected IncludeHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding headerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
    }
}
