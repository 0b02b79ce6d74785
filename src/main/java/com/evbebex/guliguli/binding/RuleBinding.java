/*
 * Holds the rule section's container and its RuleViewModel for a subclass to bind; the container
 * comes in through the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.evbebex.guliguli.ui.item.gift.RuleViewModel;

/**
 * Base for a rule section: the container RuleViewModel puts the rule page into.
 */
public abstract class RuleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout ruleContainer;
    @Bindable
    protected RuleViewModel viewModel;

    protected RuleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout ruleContainer) {
        // localFieldCount sizes the base class's table of observed fields; the container is a
        // plain view, so it needs no containment link.
        super(bindingComponent, root, localFieldCount);
        this.ruleContainer = ruleContainer;
    }
}
