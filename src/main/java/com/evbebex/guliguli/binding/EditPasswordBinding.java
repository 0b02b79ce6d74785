/*
 * Gives a concrete binding for the new-password screen public handles on the confirm and new
 * password inputs, the header include and the code text view, plus the EditPasswordViewModel slot.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.EditPasswordViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the set-new-password screen: the header include, the code button and both
 * password inputs read by EditPasswordViewModel.
 */
public abstract class EditPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final IncludeHeaderBinding includeHeader;
    @NonNull
    public final TextView tvCode;
    @Bindable
    protected EditPasswordViewModel viewModel;

    /**
     * etConfirmPassword comes before etPassword in the parameter list. Swapping them would still
     * compile, since both are EditText, but each field would then refer to the other input.
     */
    protected EditPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etConfirmPassword
            , EditText etPassword
            , IncludeHeaderBinding includeHeader
            , TextView tvCode) {
        super(bindingComponent, root, localFieldCount);
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.includeHeader = includeHeader;
        // Marks the include as a contained binding once its field holds the instance.
        setContainedBinding(this.includeHeader);
        this.tvCode = tvCode;
    }
}
