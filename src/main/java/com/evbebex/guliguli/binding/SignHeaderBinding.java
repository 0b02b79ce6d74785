package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.ui.item.gift.SignHeaderViewModel;

/**
 * Base of the heading row of the sign-in page. signTextView is the sign button whose text and
 * colour the view model sets.
 */
public abstract class SignHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView signTextView;

    @Bindable
    protected SignHeaderViewModel viewModel;

    protected SignHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView signTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signTextView = signTextView;
    }
}
