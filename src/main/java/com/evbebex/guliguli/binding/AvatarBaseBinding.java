/*
 * Declares the bindable AttributeHeaderViewModel slot and exposes the layout's RoundedImageView as
 * the public avatar field. The constructor stores the view a subclass passes in, after forwarding
 * the component, root and slot count to ViewDataBinding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.attribute.AttributeHeaderViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AvatarBaseBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;

    protected AvatarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundedImageView avatar
        ) {
       super(bindingComponent, root, localFieldCount);
            this.avatar = avatar;
    }

    @Bindable
    protected AttributeHeaderViewModel viewModel;
}
