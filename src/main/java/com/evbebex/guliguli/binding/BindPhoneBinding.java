/*
 * Gives a concrete bind-phone binding public final handles on the header include and the code text
 * view, and a protected BindPhone slot for it to set.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.BindPhone;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the bind-phone screen: the header include and the code button read by BindPhone.
 */
public abstract class BindPhoneBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding headerLayout;
    @NonNull
    public final TextView tvCaptcha;
    @Bindable
    protected BindPhone viewModel;

    protected BindPhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding headerLayout
            , TextView tvCaptcha) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        // Marks the include as contained in this binding, using the instance just assigned, so its
        // rebinding is driven from here.
        setContainedBinding(this.headerLayout);
        this.tvCaptcha = tvCaptcha;
    }
}
