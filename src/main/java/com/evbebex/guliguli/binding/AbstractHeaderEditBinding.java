/*
 * Binds the profile-edit header layout: it holds references to the name field, avatar, included
 * header and three clickable rows, plus a bindable ProfileEditViewModel slot.
 * HeaderEditBindingImpl looks these views up and passes them to the constructor. The constructor
 * stores each view and attaches the included header as a child binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.account.bind.ProfileEditViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class AbstractHeaderEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final IncludeHeaderBinding header;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final RelativeLayout logoutLayout;
    @NonNull
    public final RelativeLayout followLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @Bindable
    protected ProfileEditViewModel viewModel;

    protected AbstractHeaderEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        EditText nameEdit, ImageView avatarImage, IncludeHeaderBinding header, LinearLayout nameLayout, RelativeLayout logoutLayout,
        RelativeLayout followLayout, RelativeLayout actionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.avatarImage = avatarImage;
        this.header = header;
        // Registering the include as a contained binding routes the header's rebind requests
        // through this binding, so the header updates on the parent's schedule.
        setContainedBinding(this.header);
        this.nameLayout = nameLayout;
        this.logoutLayout = logoutLayout;
        this.followLayout = followLayout;
        this.actionLayout = actionLayout;
    }

}
