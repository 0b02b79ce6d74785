/*
 * Exposes a comment section's parts as public fields: the included comment-item binding, the
 * clickable container, the count text and a divider. It also declares the bindable
 * ProductCommentViewModel that CommentSectionBinding assigns.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.ProductCommentViewModel;

public abstract class CommentBaseBinding extends ViewDataBinding {

    @NonNull
    public final DetailBindingBase commentItem;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final TextView countView;

    @NonNull
    public final View divider;

    protected CommentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DetailBindingBase commentItem
        , android.widget.LinearLayout container
        , TextView countView
        , View divider
        ) {
       super(bindingComponent, root, localFieldCount);
            this.commentItem = commentItem;
        // Registers the included item binding as contained in this one, so that binding's pending
        // work is driven from this binding.
        setContainedBinding(this.commentItem);
        this.container = container;
        this.countView = countView;
        this.divider = divider;
    }

    @Bindable
    protected ProductCommentViewModel viewModel;
}
