/*
 * Abstract base for a layout binding that holds an EditText, an included header binding and a
 * bindable FeedbackPage. The constructor stores both views and registers the header through
 * setContainedBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.account.bind.FeedbackPage;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class EditTextHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final IncludeHeaderBinding headerBinding;

    @Bindable
    protected FeedbackPage viewModel;

    /**
     * localFieldCount is the subclass's number of observable slots, passed unchanged to
     * ViewDataBinding.
     */
    protected EditTextHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText editText
            , IncludeHeaderBinding headerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
    }
}
