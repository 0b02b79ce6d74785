/*
 * Declares the bindable AttributeDetailViewModel slot used by TagsBinding. It also exposes the
 * layout's FlexboxLayout as the public flexLayout field, stored from the view a subclass passes
 * in.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.attribute.AttributeDetailViewModel;
import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsBaseBinding extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout flexLayout;

    protected TagsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FlexboxLayout flexLayout
        ) {
       super(bindingComponent, root, localFieldCount);
            this.flexLayout = flexLayout;
    }

    @Bindable
    protected AttributeDetailViewModel viewModel;
}
