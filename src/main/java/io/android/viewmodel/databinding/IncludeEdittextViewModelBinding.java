/*
 * Gives typed access to the two ImageViews of the include_edittext_view_model layout and holds the
 * EditTextViewModel bound to it. The static inflate and bind methods pass the layout resource to
 * the data binding library, which builds the concrete subclass. That subclass passes in the views
 * and implements setData, and getData reads back the shared mData field.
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
import android.view.ViewGroup;
import android.widget.ImageView;

import io.android.viewmodel.R;
import io.android.viewmodel.common.EditTextViewModel;

public abstract class IncludeEdittextViewModelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    /**
     * Null until the subclass setter stores a model.
     */
    @Bindable
    protected EditTextViewModel mData;

    /**
     * _localFieldCount is passed through unchanged and sizes the listener slots the subclass may
     * register.
     */
    protected IncludeEdittextViewModelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivLeft, ImageView ivRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
    }

    public abstract void setData(@Nullable EditTextViewModel data);

    @Nullable
    public EditTextViewModel getData() {
        return mData;
    }

    @NonNull
    public static IncludeEdittextViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, so any installed binding adapters apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeEdittextViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeEdittextViewModelBinding>inflate(inflater, R.layout.include_edittext_view_model, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeEdittextViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeEdittextViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and not attached, so the caller must add the root view
        // itself.
        return DataBindingUtil.<IncludeEdittextViewModelBinding>inflate(inflater, R.layout.include_edittext_view_model, null, false, bindingComponent);
    }

    public static IncludeEdittextViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeEdittextViewModelBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from include_edittext_view_model; the cast depends on the
        // view having come from that layout.
        return (IncludeEdittextViewModelBinding)bind(bindingComponent, view, R.layout.include_edittext_view_model);
    }
}
