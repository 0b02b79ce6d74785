/*
 * Declares the abstract binding base for a layout with a container FrameLayout, an included swipe
 * recycler binding, two images, a StatusLayout and a title text, plus a ProductDetailViewModel
 * variable. A subclass maps the views and passes them in. This base only stores them and links the
 * nested binding to itself.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.view.widget.StatusLayout;
import com.evbebex.guliguli.product.viewmodel.ProductDetailViewModel;

import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;

public abstract class HfSwipeRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final IncludeHfSwipeRecyclerBinding includeRecycler;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Bindable and protected, so a subclass setter can assign it and its binding pass can read it.
     */
    @Bindable
    protected ProductDetailViewModel viewModel;

    protected HfSwipeRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container, IncludeHfSwipeRecyclerBinding includeRecycler, ImageView firstImage, ImageView secondImage, StatusLayout statusLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.includeRecycler = includeRecycler;
        // Must follow the assignment above, since it reads this.includeRecycler. It marks the
        // nested binding as contained by this one.
        this.setContainedBinding(this.includeRecycler);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
    }
}
