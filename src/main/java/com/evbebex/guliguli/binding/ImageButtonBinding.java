/*
 * Abstract base holding an ImageButton and a QuantityViewModel; ActionPanelBinding assigns
 * viewModel in its setter and reads it in executeBindings and when clicks arrive.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import com.evbebex.guliguli.product.viewmodel2.QuantityViewModel;

public abstract class ImageButtonBinding extends ViewDataBinding {
    @Bindable
    protected QuantityViewModel viewModel;

    @NonNull
    public final ImageButton button;

    protected ImageButtonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
