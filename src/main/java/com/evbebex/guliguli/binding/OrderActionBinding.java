/*
 * Holds the action bar's views and two included countdown bindings for a subclass that binds
 * OrderActionViewModel; the subclass passes each one in through the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evbebex.guliguli.aftersale.OrderActionViewModel;

/**
 * Base for the order action bar: the count-down frame with its pay and receive includes, the
 * button row and the spacer OrderActionViewModel fills and shows.
 */
public abstract class OrderActionBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flCountdown;
    /**
     * The two countdown includes use different binding classes, and unlike single-include bases
     * elsewhere both are marked NonNull.
     */
    @NonNull
    public final ItemOrderActionCountDownBinding includePayCountdown;
    @NonNull
    public final ItemHeaderBinding2 includeReceiveCountdown;
    @NonNull
    public final LinearLayout llActions;
    @NonNull
    public final View viewBottom;
    @Bindable
    protected OrderActionViewModel viewModel;

    protected OrderActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout flCountdown
            , ItemOrderActionCountDownBinding includePayCountdown
            , ItemHeaderBinding2 includeReceiveCountdown
            , LinearLayout llActions
            , View viewBottom) {
        // localFieldCount sizes the base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.flCountdown = flCountdown;
        this.includePayCountdown = includePayCountdown;
        // Each include is linked to this binding as its container right after its field is set,
        // the pay countdown first, then the receive countdown.
        setContainedBinding(this.includePayCountdown);
        this.includeReceiveCountdown = includeReceiveCountdown;
        setContainedBinding(this.includeReceiveCountdown);
        this.llActions = llActions;
        this.viewBottom = viewBottom;
    }
}
