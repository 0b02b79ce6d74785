/*
 * Declares a page binding made of an included header, an included reusable view pager and an
 * included horizontal tab layout, plus a StatusLayout. It also has a bindable
 * BrandHallPageViewModel slot for subclasses. The three included bindings and the status view are
 * public final fields set once in the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.view.widget.StatusLayout;
import com.evbebex.guliguli.brandhall.BrandHallPageViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {

    @NonNull
    public final IncludeHeaderBinding headerBinding;

    @NonNull
    public final IncludeResuseViewPagerBinding pagerBinding;

    @NonNull
    public final IncludeTabHorizontalLayoutViewModelBinding tabBinding;

    @NonNull
    public final StatusLayout statusView;

    protected ContentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , IncludeHeaderBinding headerBinding
        , IncludeResuseViewPagerBinding pagerBinding
        , IncludeTabHorizontalLayoutViewModelBinding tabBinding
        , StatusLayout statusView
        ) {
       super(bindingComponent, root, localFieldCount);
            this.headerBinding = headerBinding;
        // Each included binding is registered as contained in this one, so its updates are driven
        // from this binding. The StatusLayout is a plain view and needs no such call.
        setContainedBinding(this.headerBinding);
        this.pagerBinding = pagerBinding;
        setContainedBinding(this.pagerBinding);
        this.tabBinding = tabBinding;
        setContainedBinding(this.tabBinding);
        this.statusView = statusView;
    }

    @Bindable
    protected BrandHallPageViewModel viewModel;
}
