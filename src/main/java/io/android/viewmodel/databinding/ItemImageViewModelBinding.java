/*
 * Declares the binding type for the item_image_view_model layout: its static inflate and bind
 * helpers create or attach a binding for that layout, while subclasses hold the view references
 * and implement setData.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import io.android.viewmodel.common.ImageViewModel;

public abstract class ItemImageViewModelBinding extends ViewDataBinding {

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    @NonNull
    public static ItemImageViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends here or in the two-argument variant below, both passing
     * item_image_view_model as the layout to DataBindingUtil.
     */
    @NonNull
    public static ItemImageViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemImageViewModelBinding)DataBindingUtil.<ItemImageViewModelBinding>inflate(inflater, io.android.viewmodel.R.layout.item_image_view_model, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemImageViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so no parent layout parameters apply to the new
     * root.
     */
    @NonNull
    public static ItemImageViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemImageViewModelBinding)DataBindingUtil.<ItemImageViewModelBinding>inflate(inflater, io.android.viewmodel.R.layout.item_image_view_model, null, false, bindingComponent);
    }
    public static ItemImageViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated; the layout id selects which binding type is built
     * for it.
     */
    public static ItemImageViewModelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemImageViewModelBinding)bind(bindingComponent, view, io.android.viewmodel.R.layout.item_image_view_model);
    }
    //getter
    @Nullable
    public ImageViewModel getData() {
        return mData;
    }
    //setter
    public abstract void setData(@Nullable  ImageViewModel Data);
    /**
     * localFieldCount is how many observable slots a subclass may register.
     */
    protected ItemImageViewModelBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Bindable
    @Nullable protected ImageViewModel mData;

}
