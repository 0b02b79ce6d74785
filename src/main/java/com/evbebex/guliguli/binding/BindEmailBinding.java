/*
 * Declares the views of the bind-email screen for a concrete binding to pass in: the two password
 * fields, the header include and the code text view. It also holds the BindEmail slot that the
 * subclass assigns.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.BindEmail;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the bind-email screen: the header include, the two password inputs and the code button read by BindEmail.
 */
public abstract class BindEmailBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @NonNull
    public final IncludeHeaderBinding headerLayout;
    @NonNull
    public final TextView tvCaptcha;
    @Bindable
    protected BindEmail viewModel;

    /**
     * Both EditText parameters share a type, so their order alone decides which input becomes
     * etPassword and which becomes etPasswordAgain.
     */
    protected BindEmailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etPassword
            , EditText etPasswordAgain
            , IncludeHeaderBinding headerLayout
            , TextView tvCaptcha) {
        super(bindingComponent, root, localFieldCount);
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.headerLayout = headerLayout;
        // Called right after headerLayout is set, so the include is attached by its real instance
        // and its pending bindings run with this binding's.
        setContainedBinding(this.headerLayout);
        this.tvCaptcha = tvCaptcha;
    }
}
