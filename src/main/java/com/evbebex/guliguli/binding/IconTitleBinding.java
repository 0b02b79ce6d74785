/*
 * Abstract base holding an icon ImageView, an ImageTextView and a title TextView, all passed in by
 * the subclass constructor, together with a bindable BrandCompanyViewModel.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.view.widget.ImageTextView;
import com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel;

public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageTextView imageTextView;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected BrandCompanyViewModel viewModel;

    /**
     * The views are stored as given; the view model stays null until a subclass sets it.
     */
    protected IconTitleBinding(DataBindingComponent component, View root, int localFieldCount, ImageView iconView
            , ImageTextView imageTextView, TextView titleText) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.imageTextView = imageTextView;
        this.titleText = titleText;
    }
}
