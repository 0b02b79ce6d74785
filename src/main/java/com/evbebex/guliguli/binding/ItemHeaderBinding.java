/*
 * Declares the public views of a layout made of two included layouts and a tip TextView, along
 * with the GroupSuccessPage viewModel field that subclasses bind from. A subclass passes the views
 * it has found to the constructor, which keeps them and links both includes to this binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.GroupSuccessPage;

/**
 * Base for the group-buy result screen: the tip text, the count-down and avatar includes and a
 * GroupSuccessPage.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ChoosePhotoBinding chooseBinding;
    @NonNull
    public final CountDownBinding countDownBinding;
    @NonNull
    public final TextView tvTip;
    @Bindable
    protected GroupSuccessPage viewModel;

    protected ItemHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ChoosePhotoBinding chooseBinding
            , CountDownBinding countDownBinding
            , TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.chooseBinding = chooseBinding;
        // Linking each include as a contained binding lets its pending bindings run when this
        // binding executes, so the includes refresh together with the parent.
        setContainedBinding(this.chooseBinding);
        this.countDownBinding = countDownBinding;
        setContainedBinding(this.countDownBinding);
        this.tvTip = tvTip;
    }
}
