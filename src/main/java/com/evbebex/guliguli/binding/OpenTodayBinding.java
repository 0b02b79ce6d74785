/*
 * Holds the topic module's countdown include and product row for a subclass that binds
 * TopicModuleViewModel; both views are passed in through the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.product.list.TopicModuleViewModel;

/**
 * Base for a topic module: the count-down include and the product row TopicModuleViewModel fills.
 */
public abstract class OpenTodayBinding extends ViewDataBinding {
    @NonNull
    public final CountDownBinding countDown;
    @NonNull
    public final LinearLayout productContainer;
    /**
     * Protected and Bindable, so a subclass keeps the current view model here.
     */
    @Bindable
    protected TopicModuleViewModel viewModel;

    protected OpenTodayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CountDownBinding countDown
            , LinearLayout productContainer) {
        super(bindingComponent, root, localFieldCount);
        this.countDown = countDown;
        // Makes this binding the container of the countdown include.
        setContainedBinding(this.countDown);
        this.productContainer = productContainer;
    }
}
