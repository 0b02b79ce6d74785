/*
 * Abstract base for the banner indicator row. A subclass maps the LinearLayout, passes it in
 * through the constructor and does the binding against the bindable BannerIndicatorViewModel.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.viewmodel.common.BannerIndicatorViewModel;

/**
 * Base for the banner page dots: the row BannerIndicatorViewModel fills.
 */
public abstract class IndicatorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout indicatorContainer;
    /**
     * Protected so the subclass's setter and binding pass can read and replace it.
     */
    @Bindable
    protected BannerIndicatorViewModel viewModel;

    protected IndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout indicatorContainer) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorContainer = indicatorContainer;
    }
}
