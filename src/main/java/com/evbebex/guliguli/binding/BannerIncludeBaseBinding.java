/*
 * Abstract base for a binding that owns one included banner binding and a bindable
 * HomeBannerViewModel. BannerLinksBinding extends it, passes the included binding in, and reads
 * viewModel when a tab is clicked.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.product.list.HomeBannerViewModel;

import io.android.viewmodel.databinding.IncludeBannerViewModelBinding;

public abstract class BannerIncludeBaseBinding extends ViewDataBinding {

    @Bindable
    protected HomeBannerViewModel viewModel;

    @NonNull
    public final IncludeBannerViewModelBinding bannerBinding;

    protected BannerIncludeBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, 
            IncludeBannerViewModelBinding bannerBinding
            ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.bannerBinding = bannerBinding;
        // Marks bannerBinding as contained in this binding, so its rebind requests are forwarded
        // here instead of being run on their own.
        setContainedBinding(this.bannerBinding);
    }
}
