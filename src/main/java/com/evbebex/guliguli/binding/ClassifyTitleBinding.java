package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evbebex.guliguli.catalog.ClassifyTitleViewModel;

/**
 * Base of a section heading row in the category detail list. It has no views that code reaches.
 */
public abstract class ClassifyTitleBinding extends ViewDataBinding {

    @Bindable
    protected ClassifyTitleViewModel viewModel;

    protected ClassifyTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
