/*
 * Base binding for the include_hf_recycler layout. It exposes the root RelativeLayout, header,
 * footer and empty LinearLayouts, a loading PercentFrameLayout and the nested
 * IncludeRecyclerBinding. It also holds the HFRecyclerViewModel variable. The static bind and
 * inflate methods mirror the other binding bases and use the default component when none is given.
 * setData is left to the implementation.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.android.viewmodel.R;

/**
 * @see io.android.viewmodel.common.HFRecyclerViewModel
 * @see io.android.viewmodel.common.HFRecyclerViewModel
 */
public abstract class IncludeHfRecyclerBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.zhy.android.percent.support.PercentFrameLayout flyLoading;
    @NonNull
    public final io.android.viewmodel.databinding.IncludeRecyclerBinding includeRecycler;
    @NonNull
    public final android.widget.LinearLayout llyEmpty;
    @NonNull
    public final android.widget.LinearLayout llyFooter;
    @NonNull
    public final android.widget.LinearLayout llyHeader;
    @NonNull
    public final android.widget.RelativeLayout rlyRoot;
    // variables
    @Nullable
    @Bindable
    protected io.android.viewmodel.common.HFRecyclerViewModel mData;

    /**
     * Same as the two-argument form but with the default binding component.
     */
    public static IncludeHfRecyclerBinding bind(@NonNull android.view.View view) {
        return bind(view,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
   public static IncludeHfRecyclerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from R.layout.include_hf_recycler for this bind to give an
        // IncludeHfRecyclerBinding.
        return (IncludeHfRecyclerBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.include_hf_recycler);
   }

    @NonNull
    public static IncludeHfRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHfRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (IncludeHfRecyclerBinding)android.databinding.DataBindingUtil.<IncludeHfRecyclerBinding>inflate(inflater, R.layout.include_hf_recycler, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeHfRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHfRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach. The caller places the returned root.
        return (IncludeHfRecyclerBinding)android.databinding.DataBindingUtil.<IncludeHfRecyclerBinding>inflate(inflater, R.layout.include_hf_recycler,
                null, false, bindingComponent);
    }
    /**
     * The nested recycler binding comes in already built, next to the plain views found by the
     * subclass.
     */
    protected IncludeHfRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, int localFieldCount
        , com.zhy.android.percent.support.PercentFrameLayout flyLoading
        , io.android.viewmodel.databinding.IncludeRecyclerBinding includeRecycler
        , android.widget.LinearLayout llyEmpty
        , android.widget.LinearLayout llyFooter
        , android.widget.LinearLayout llyHeader
        , android.widget.RelativeLayout rlyRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flyLoading = flyLoading;
        this.includeRecycler = includeRecycler;
        // Registers the nested binding as contained, so that the base class runs its pending
        // bindings together with this one's. This happens right after the field is set, before the
        // other views are assigned.
        setContainedBinding(this.includeRecycler);
        this.llyEmpty = llyEmpty;
        this.llyFooter = llyFooter;
        this.llyHeader = llyHeader;
        this.rlyRoot = rlyRoot;
    }

    /**
     * Implementations are expected to store the model, listen to it and schedule a rebind.
     */
    public abstract void setData(@Nullable io.android.viewmodel.common.HFRecyclerViewModel Data);
    @Nullable
    public io.android.viewmodel.common.HFRecyclerViewModel getData() {
        return mData;
    }
}
