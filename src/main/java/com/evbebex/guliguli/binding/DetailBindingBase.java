/*
 * Collects the seven views of a product comment row that code reaches directly, so a concrete
 * binding passes them in once and other code reads them through public final fields. The
 * CommentViewModel sits in the bindable item field, which the subclass assigns.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.CommentViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of a product comment. imageContainer receives the comment images and replyView is the
 * merchant's reply, which the view model hides when there is none.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout imageContainer;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView createdAtView;
    @NonNull
    public final TextView stockNameView;
    @NonNull
    public final TextView replyView;
    @NonNull
    public final TextView nicknameView;

    @Bindable
    protected CommentViewModel item;

    /**
     * The parameter order fixes which view becomes which field. A subclass that swaps two TextView
     * arguments still compiles but shows text in the wrong place.
     */
    protected DetailBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout imageContainer
        , ImageView avatarView
        , TextView contentView
        , TextView createdAtView
        , TextView stockNameView
        , TextView replyView
        , TextView nicknameView
        ) {
        // The fields are final, so each is set exactly once here, after the required super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.createdAtView = createdAtView;
        this.stockNameView = stockNameView;
        this.replyView = replyView;
        this.nicknameView = nicknameView;
    }
}
