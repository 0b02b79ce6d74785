/*
 * Gives typed access to the views of the include_coordinator_layout_app_bar layout and holds the
 * CoordinatorAppBarVModel bound to it. Instances come from the static inflate and bind methods,
 * which pass the layout resource to the data binding library. The library builds the concrete
 * subclass, which passes the resolved views into the constructor and implements setData. The view
 * references are final, and mData is the only mutable state, shared with that subclass.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.android.viewmodel.R;
import io.android.viewmodel.common.CoordinatorAppBarVModel;

/**
 * Unlike the collapsing-toolbar binding it exposes no toolbar fields; the subclass sets the
 * elevation of the app bar, header and footer containers.
 */
public abstract class IncludeCoordinatorLayoutAppBarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout clyRoot;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final FrameLayout flyContent;

    @NonNull
    public final LinearLayout llyAppbarContent;

    @NonNull
    public final LinearLayout llyAppbarHeader;

    @NonNull
    public final LinearLayout llyFooter;

    @NonNull
    public final LinearLayout llyHeader;

    /**
     * Null until setData runs; during a rebind the subclass reads every elevation flag from it.
     */
    @Bindable
    protected CoordinatorAppBarVModel mData;

    /**
     * _localFieldCount sizes the listener slots the subclass can register: one for the model and
     * one for each observable it reads.
     */
    protected IncludeCoordinatorLayoutAppBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, CoordinatorLayout clyRoot, FrameLayout flLoading, FrameLayout flyContent,
        LinearLayout llyAppbarContent, LinearLayout llyAppbarHeader, LinearLayout llyFooter, LinearLayout llyHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.clyRoot = clyRoot;
        this.flLoading = flLoading;
        this.flyContent = flyContent;
        this.llyAppbarContent = llyAppbarContent;
        this.llyAppbarHeader = llyAppbarHeader;
        this.llyFooter = llyFooter;
        this.llyHeader = llyHeader;
    }

    public abstract void setData(@Nullable CoordinatorAppBarVModel data);

    @Nullable
    public CoordinatorAppBarVModel getData() {
        return mData;
    }

    @NonNull
    public static IncludeCoordinatorLayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so adapters installed with
        // DataBindingUtil.setDefaultComponent take effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCoordinatorLayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeCoordinatorLayoutAppBarBinding>inflate(inflater, R.layout.include_coordinator_layout_app_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeCoordinatorLayoutAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCoordinatorLayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied and the caller must add the root view.
        return DataBindingUtil.<IncludeCoordinatorLayoutAppBarBinding>inflate(inflater, R.layout.include_coordinator_layout_app_bar, null, false, bindingComponent);
    }

    public static IncludeCoordinatorLayoutAppBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeCoordinatorLayoutAppBarBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Reuses a view that is already inflated; the cast relies on the view having come from
        // include_coordinator_layout_app_bar.
        return (IncludeCoordinatorLayoutAppBarBinding)bind(bindingComponent, view, R.layout.include_coordinator_layout_app_bar);
    }
}
