/*
 * Declares the count-down binding's single bound TextView and the CountDownViewModel it displays;
 * a concrete subclass supplies the view and sets the model.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

public abstract class SpellCountDownBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;

    /**
     * Set through the subclass's setViewModel, which also marks the binding dirty.
     */
    @Bindable
    protected CountDownViewModel viewModel;

    protected SpellCountDownBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
    }
}
