/*
 * Abstract data-binding base for a screen with a background image and two texts. It holds a
 * RegisterSuccessViewModel in mViewModel for subclasses to bind, and keeps the three views that a
 * subclass passes to its constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.account.RegisterSuccessViewModel;

public abstract class BackgroundTextBinding extends android.databinding.ViewDataBinding {
    // bound data
    @Bindable protected RegisterSuccessViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register; BackgroundTextBindingImpl passes 2.
     */
    protected BackgroundTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView backgroundImage, android.widget.TextView descriptionText, android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
