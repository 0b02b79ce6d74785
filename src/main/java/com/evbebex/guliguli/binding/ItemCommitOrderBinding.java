package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.aftersale.CommitOrderItemViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * Base of a product row on the order confirmation page. productTitle shows the product name with
 * its nation icon, set by the view model on attach.
 */
public abstract class ItemCommitOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView productTitle;

    @Bindable
    protected CommitOrderItemViewModel viewModel;

    protected ItemCommitOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageTextView productTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productTitle = productTitle;
    }
}
