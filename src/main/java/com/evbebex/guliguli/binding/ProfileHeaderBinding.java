/*
 * Abstract base for a binding holding a bindable IconViewModel and two view references, an
 * ImageView and a LinearLayout, which a subclass constructor passes in.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.viewmodel.common.IconViewModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    /**
     * Protected with no setter here, so a subclass assigns and reads it during binding.
     */
    @Bindable
    protected IconViewModel item;

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout container;

    protected ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, 
            ImageView avatarImage, LinearLayout container
            ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.avatarImage = avatarImage;
                this.container = container;
    }
}
