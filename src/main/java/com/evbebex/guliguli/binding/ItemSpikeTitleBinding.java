/*
 * Holds the spike title layout's views as public final fields and the SpikeTitleViewModel as the
 * bindable detail variable. The view updates are left to a concrete subclass, which hands every
 * view to the protected constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.SpikeTitleViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * Base of the title block of a spike product page. countDownInclude is the included countdown the
 * view model binds, nationText shows the nation icon and name, and originalPriceText is the price
 * the view model strikes through.
 */
public abstract class ItemSpikeTitleBinding extends ViewDataBinding {
    /**
     * The only view field marked Nullable; the others are NonNull.
     */
    @Nullable
    public final CountDownBinding countDownInclude;
    @NonNull
    public final ImageTextView nationText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView alreadySpikeText;
    @NonNull
    public final TextView endDistanceText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView postageText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView spikeTagText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final View viewDivider;

    /**
     * Protected, so only the subclass sets it; the Bindable mark gives it a variable id for
     * setVariable.
     */
    @Bindable
    protected SpikeTitleViewModel detail;

    protected ItemSpikeTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CountDownBinding countDownInclude
        , ImageTextView nationText
        , ProgressBar progressBar
        , TextView alreadySpikeText
        , TextView endDistanceText
        , TextView priceText
        , TextView postageText
        , TextView titleText
        , TextView spikeTagText
        , TextView originalPriceText
        , View viewDivider
        ) {
        // _localFieldCount sizes the base class's table of observed fields that the subclass
        // registers into.
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownInclude = countDownInclude;
        // Links the included countdown binding to this one as its container, after the field is
        // assigned.
        setContainedBinding(this.countDownInclude);
        this.nationText = nationText;
        this.progressBar = progressBar;
        this.alreadySpikeText = alreadySpikeText;
        this.endDistanceText = endDistanceText;
        this.priceText = priceText;
        this.postageText = postageText;
        this.titleText = titleText;
        this.spikeTagText = spikeTagText;
        this.originalPriceText = originalPriceText;
        this.viewDivider = viewDivider;
    }
}
