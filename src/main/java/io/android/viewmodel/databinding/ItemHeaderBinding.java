/*
 * Declares the typed binding for the item_header layout, which exposes no views by id and carries
 * one bindable HeaderItemViewModel variable. A concrete subclass implements its setter. The static
 * inflate overloads create the layout and its binding together through DataBindingUtil, and the
 * bind overloads wrap an existing view from that layout. Overloads without a DataBindingComponent
 * fall back to DataBindingUtil's default.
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

import io.android.viewmodel.R;
import io.android.viewmodel.common.HeaderItemViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    @Bindable
    protected HeaderItemViewModel mData;

    /**
     * Takes no view arguments because the layout binds no views by id; the subclass passes in the
     * local field count.
     */
    protected ItemHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so a concrete binding can schedule the change for its next binding pass rather than
     * only storing the field.
     */
    public abstract void setData(@Nullable HeaderItemViewModel data);

    @Nullable
    public HeaderItemViewModel getData() {
        return mData;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot are passed straight to the inflater, so with attachToRoot true the
        // inflated view is added to root.
        return ((ItemHeaderBinding) DataBindingUtil
                .<ItemHeaderBinding>inflate(inflater, R.layout.item_header, root,
                        attachToRoot, bindingComponent));
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, which leaves the caller to add the returned root view to
        // a hierarchy.
        return ((ItemHeaderBinding) DataBindingUtil
                .<ItemHeaderBinding>inflate(inflater, R.layout.item_header, null,
                        false, bindingComponent));
    }

    public static ItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHeaderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the data binding library which binding class to build for the view,
        // so the view should come from item_header.
        return (ItemHeaderBinding) bind(bindingComponent, view, R.layout.item_header);
    }
}
