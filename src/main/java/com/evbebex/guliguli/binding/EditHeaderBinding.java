/*
 * Declares the abstract binding for a form with three edit fields, an included header binding and
 * a submit text, plus a PerfectInformationViewModel variable. The concrete subclass maps the
 * views, passes them to this constructor and assigns viewModel through its setter.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.ui.account.PerfectInformationViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class EditHeaderBinding extends ViewDataBinding {
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final EditText thirdEdit;
    @NonNull
    public final IncludeHeaderBinding includeHeader;
    @NonNull
    public final TextView submitText;
    @Bindable
    protected PerfectInformationViewModel viewModel;

    protected EditHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText firstEdit, EditText secondEdit, EditText thirdEdit, IncludeHeaderBinding includeHeader, TextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.includeHeader = includeHeader;
        // Registers the header binding as contained by this one. It must follow the assignment
        // above because it reads this.includeHeader.
        this.setContainedBinding(this.includeHeader);
        this.submitText = submitText;
    }
}
