/*
 * Abstract base holding an icon ImageView, an ImageTextView and a bindable BrandHallItemViewModel;
 * the subclass constructor supplies the views.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.view.widget.ImageTextView;
import com.evbebex.guliguli.viewmodel.brandhall.BrandHallItemViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageTextView imageTextView;
    /**
     * CountryItemBinding sets this in setViewModel and reads it when binding and on click.
     */
    @Bindable
    protected BrandHallItemViewModel viewModel;

    protected IconTextBinding(DataBindingComponent component, View root, int localFieldCount, ImageView iconView, ImageTextView imageTextView) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.imageTextView = imageTextView;
    }
}
