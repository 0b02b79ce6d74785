/*
 * Gives typed access to the views of the include_coordinator_collapsing_toolbar layout and holds
 * the CollapsingToolbarViewModel bound to it. Callers get an instance through the static inflate
 * or bind methods. Each of these passes the layout resource to the data binding library, which
 * builds the concrete subclass. That subclass passes the view references to the constructor and
 * implements setData. The view fields are fixed at construction, and mData is the one piece of
 * mutable state shared with the subclass.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.android.viewmodel.R;
import io.android.viewmodel.common.CollapsingToolbarViewModel;

/**
 * Abstract so that the concrete subclass decides how a new view model reaches the views; getData
 * only reads back what setData stored.
 */
public abstract class IncludeCoordinatorCollapsingToolbarBinding extends ViewDataBinding {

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

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Protected so the subclass setter can assign it; it starts null and stays null until setData
     * runs, so getData returns null before then.
     */
    @Bindable
    protected CollapsingToolbarViewModel mData;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register
     * through updateRegistration; the subclass passes in the views it has already resolved from
     * the inflated tree.
     */
    protected IncludeCoordinatorCollapsingToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, CoordinatorLayout clyRoot, FrameLayout flLoading, FrameLayout flyContent,
        LinearLayout llyAppbarContent, LinearLayout llyAppbarHeader, LinearLayout llyFooter, LinearLayout llyHeader,
        Toolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.clyRoot = clyRoot;
        this.flLoading = flLoading;
        this.flyContent = flyContent;
        this.llyAppbarContent = llyAppbarContent;
        this.llyAppbarHeader = llyAppbarHeader;
        this.llyFooter = llyFooter;
        this.llyHeader = llyHeader;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setData(@Nullable CollapsingToolbarViewModel data);

    @Nullable
    public CollapsingToolbarViewModel getData() {
        return mData;
    }

    @NonNull
    public static IncludeCoordinatorCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so binding adapters installed with
        // DataBindingUtil.setDefaultComponent apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCoordinatorCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeCoordinatorCollapsingToolbarBinding>inflate(inflater, R.layout.include_coordinator_collapsing_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeCoordinatorCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCoordinatorCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // the caller must add it to a hierarchy itself.
        return DataBindingUtil.<IncludeCoordinatorCollapsingToolbarBinding>inflate(inflater, R.layout.include_coordinator_collapsing_toolbar, null, false, bindingComponent);
    }

    public static IncludeCoordinatorCollapsingToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeCoordinatorCollapsingToolbarBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one; the cast relies on
        // the view having come from include_coordinator_collapsing_toolbar.
        return (IncludeCoordinatorCollapsingToolbarBinding)bind(bindingComponent, view, R.layout.include_coordinator_collapsing_toolbar);
    }
}
