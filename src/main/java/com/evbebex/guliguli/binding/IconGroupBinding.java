/*
 * Abstract base for a binding with a FrameLayout holding three ImageViews and a bindable
 * GroupBuyViewModel. The subclass constructor supplies the views, which are exposed as public
 * final fields.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evbebex.guliguli.ui.item.gift.GroupBuyViewModel;

public abstract class IconGroupBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    /**
     * SpellingItemBinding assigns this in setViewModel and reads it in executeBindings and on
     * click.
     */
    @Bindable
    protected GroupBuyViewModel viewModel;

    protected IconGroupBinding(DataBindingComponent component, View root, int localFieldCount, FrameLayout imageContainer
            , ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon) {
        super(component, root, localFieldCount);
        this.imageContainer = imageContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }


}
