/*
 * Abstract base for a binding whose root holds two included child bindings, a banner and an "open
 * today" section, plus a bindable BannerBrandViewModel. Subclasses map the views and pass both
 * children into this constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.item.BannerBrandViewModel;

import io.android.viewmodel.databinding.IncludeBannerViewModelBinding;

public abstract class BannerPageBinding extends ViewDataBinding {

    @NonNull
    public final IncludeBannerViewModelBinding bannerBinding;
    @NonNull
    public final OpenTodayBinding openTodayBinding;
    @Bindable
    protected BannerBrandViewModel viewModel;
    protected BannerPageBinding(DataBindingComponent component, View root, int localFieldCount,
                                IncludeBannerViewModelBinding bannerBinding, OpenTodayBinding openTodayBinding) {
        super(component, root, localFieldCount);
        this.bannerBinding = bannerBinding;
        // Registering each child as contained links it to this binding, so a rebind the child
        // requests is routed through this parent.
        this.setContainedBinding(this.bannerBinding);
        this.openTodayBinding = openTodayBinding;
        this.setContainedBinding(this.openTodayBinding);
    }

}
