package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.aftersale.LogisticsDetailViewModel;

/**
 * Base of one tracking step. statusIndicator is the timeline dot and contextText the step text; the
 * view model highlights both for the latest step.
 */
public abstract class ItemLogisticsDetailBinding extends ViewDataBinding {
    @NonNull
    public final View statusIndicator;
    @NonNull
    public final TextView contextText;

    @Bindable
    protected LogisticsDetailViewModel viewModel;

    protected ItemLogisticsDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View statusIndicator
        , TextView contextText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIndicator = statusIndicator;
        this.contextText = contextText;
    }
}
