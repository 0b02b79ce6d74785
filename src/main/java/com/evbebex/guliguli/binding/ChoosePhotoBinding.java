/*
 * Makes the photo FlexboxLayout reachable from code outside the layout as a public final field.
 * The bound view model is typed only as BaseViewModel, so any subclass of it fits the slot.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import io.android.vmodel.BaseViewModel;

/**
 * Base for the photo row: the FlexboxLayout that AvatarGroupViewModel and ChoosePhotoViewModel fill.
 */
public abstract class ChoosePhotoBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout photoContainer;
    @Bindable
    protected BaseViewModel viewModel;

    protected ChoosePhotoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FlexboxLayout photoContainer) {
        super(bindingComponent, root, localFieldCount);
        this.photoContainer = photoContainer;
    }
}
