/*
 * Base binding for an order tab screen: it holds three included bindings (header, view pager,
 * horizontal tab layout) and an OrderTabsViewModel variable. TabPageBindingImpl passes the
 * bindings in, and the constructor registers each one as a child.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.checkout.OrderTabsViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBinding;

public abstract class AbstractTabPageBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding header;
    @NonNull
    public final IncludeResuseViewPagerBinding viewPager;
    @NonNull
    public final IncludeTabHorizontalLayoutViewModelBinding tabLayout;
    @Bindable
    protected OrderTabsViewModel viewModel;

    protected AbstractTabPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        IncludeHeaderBinding header, IncludeResuseViewPagerBinding viewPager, IncludeTabHorizontalLayoutViewModelBinding tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        setContainedBinding(this.header);
        this.viewPager = viewPager;
        setContainedBinding(this.viewPager);
        this.tabLayout = tabLayout;
        // All three includes are contained bindings, so a rebind requested by any of them is
        // routed through this binding rather than scheduled on its own.
        setContainedBinding(this.tabLayout);
    }

}
