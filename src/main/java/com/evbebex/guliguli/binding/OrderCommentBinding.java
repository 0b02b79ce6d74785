package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.aftersale.OrderCommentViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * Base of the comment form for one ordered product. tagView shows the product title with its nation
 * icon, commentEdit takes the comment, and photoContainer is the included photo picker, all used by
 * the view model.
 */
public abstract class OrderCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView tagView;
    @NonNull
    public final EditText commentEdit;
    @Nullable
    public final ChoosePhotoBinding photoContainer;

    @Bindable
    protected OrderCommentViewModel viewModel;

    protected OrderCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageTextView tagView
        , EditText commentEdit
        , ChoosePhotoBinding photoContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
        this.commentEdit = commentEdit;
        this.photoContainer = photoContainer;
        setContainedBinding(this.photoContainer);
    }
}
