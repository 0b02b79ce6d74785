/*
 * Declares the abstract binding base for a layout holding an ImageView, two FrameLayouts, two
 * LinearLayouts and a PayResultViewModel variable. FlyHeaderBinding extends it and passes the
 * mapped views to this constructor. There, setViewModel assigns viewModel, and executeBindings
 * drives imageView, contentLayout and bottomLayout.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.checkout.PayResultViewModel;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout flyHeader;
    @NonNull
    public final FrameLayout includeHeader;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Bindable and protected, so the subclass can assign it in setViewModel and read it on each
     * binding pass.
     */
    @Bindable
    protected PayResultViewModel viewModel;

    protected FrameLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, FrameLayout flyHeader, FrameLayout includeHeader, LinearLayout contentLayout, LinearLayout bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.flyHeader = flyHeader;
        this.includeHeader = includeHeader;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
    }
}
