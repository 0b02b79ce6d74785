package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.ui.item.gift.GroupSpellViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * Base of a group-buy row of "my group buys". The three avatar images and the product title are
 * written by the view model, and countDown is the included countdown it binds.
 */
public abstract class GroupSpellBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstAvatarView;
    @NonNull
    public final ImageView secondAvatarView;
    @NonNull
    public final ImageView thirdAvatarView;
    @Nullable
    public final SpellCountDownBinding countDown;
    @NonNull
    public final ImageTextView nameText;

    @Bindable
    protected GroupSpellViewModel viewModel;

    protected GroupSpellBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView firstAvatarView
        , ImageView secondAvatarView
        , ImageView thirdAvatarView
        , SpellCountDownBinding countDown
        , ImageTextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstAvatarView = firstAvatarView;
        this.secondAvatarView = secondAvatarView;
        this.thirdAvatarView = thirdAvatarView;
        this.countDown = countDown;
        setContainedBinding(this.countDown);
        this.nameText = nameText;
    }
}
