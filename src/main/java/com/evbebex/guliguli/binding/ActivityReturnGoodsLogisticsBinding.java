/*
 * Holds what a subclass hands over at construction and shares it as fields. The header include is
 * public and final. The view model is protected, so the subclass sets and reads it.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.checkout.ReturnLogisticsViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the return-shipment form: the header include and a ReturnLogisticsViewModel.
 */
public abstract class ActivityReturnGoodsLogisticsBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding header;
    @Bindable
    protected ReturnLogisticsViewModel viewModel;

    protected ActivityReturnGoodsLogisticsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // Marking the header as contained routes its rebind requests through this binding, so the
        // header binds in the same pass as the form.
        setContainedBinding(this.header);
    }
}
