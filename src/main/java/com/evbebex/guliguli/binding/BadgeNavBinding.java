/*
 * Abstract data-binding base for a layout with one plain image, four badge images, a constraint
 * root and two text views. It stores the view references passed to its constructor and declares
 * the bindable view-model slot. A subclass does the dirty-flag tracking and the executeBindings
 * pass that pushes view-model values into these views.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.evbebex.guliguli.ui.item.gift.MineHeaderViewModel;

public abstract class BadgeNavBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final BGABadgeImageView firstBadgeImage;
    @NonNull
    public final BGABadgeImageView secondBadgeImage;
    @NonNull
    public final BGABadgeImageView thirdBadgeImage;
    @NonNull
    public final BGABadgeImageView fourthBadgeImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Bindable view-model slot for a subclass to fill and observe; nothing in this class reads it.
     */
    @Bindable
    protected MineHeaderViewModel mViewModel;

    protected BadgeNavBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView,
            BGABadgeImageView firstBadgeImage, BGABadgeImageView secondBadgeImage,
            BGABadgeImageView thirdBadgeImage, BGABadgeImageView fourthBadgeImage,
            ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {

        // The base constructor runs first with localFieldCount, the number of observable slots the
        // subclass will register. The views are then stored as given, and each is declared
        // non-null.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstBadgeImage = firstBadgeImage;
        this.secondBadgeImage = secondBadgeImage;
        this.thirdBadgeImage = thirdBadgeImage;
        this.fourthBadgeImage = fourthBadgeImage;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
