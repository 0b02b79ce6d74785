/*
 * Holds the fields that HeaderEditBinding binds: the email EditText, the included header binding
 * and the bindable RegisterEmailViewModel, which is read in executeBindings and the click and text
 * callbacks.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.ui.account.RegisterEmailViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class HeaderEditBindingBase extends ViewDataBinding {

    //other
    @NonNull
    public final EditText editText;

    //include
    @NonNull
    public final IncludeHeaderBinding headerBinding;

    //variable
    @Bindable
    protected RegisterEmailViewModel viewModel;

    protected HeaderEditBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText editText, IncludeHeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);


        this.editText = editText;

        this.headerBinding = headerBinding;
        // Marks the header as a child binding of this one, so the two are handled together.
        setContainedBinding(this.headerBinding);

    }

}
