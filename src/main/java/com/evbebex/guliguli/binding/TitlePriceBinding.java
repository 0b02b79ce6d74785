/*
 * Base binding holding a title view, a price view and a bindable ReturnMoneyViewModel.
 * EditPriceBinding extends it, passing bindings[1] and bindings[4] as the two views and setting
 * viewModel in setViewModel.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TitlePriceBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView priceView;

    /**
     * The inverse listener and executeBindings in EditPriceBinding read this field.
     */
    @Bindable
    protected com.evbebex.guliguli.aftersale.ReturnMoneyViewModel viewModel;

    protected TitlePriceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView, TextView priceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.priceView = priceView;
    }
}
