/*
 * Wraps one product comment as a list item on the product detail screen. At position 0 it binds no
 * nested item and isHighlighted is false. At any later position, attaching clears the comment's
 * medias and binds a nested CommentViewModel limited to 4 image columns and 2 text lines. The diff
 * adapter treats two items as equal when their comment entities are equal, and openAllComments
 * opens the full comment list for the stored product id.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CommentBaseBinding;
import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.view.activity.ProductCommentActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

/**
 * 评论VM
 */

public class ProductCommentViewModel extends BaseViewModel<ViewInterface<CommentBaseBinding>> implements IDiffComparator {
    public boolean isHighlighted = false;
    private final CommentEntity comment;
    private int productId;
    public int position;

    public ProductCommentViewModel(int productId, CommentEntity comment, int position) {
        this.comment = comment;
        this.productId = productId;
        this.position = position;
        // Only the first position, 0, is not highlighted; every other position is.
        this.isHighlighted = position != 0;
    }

    public ProductCommentViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_prodcut_detail_comment;
    }

    @Override
    public boolean isDataEquals(Object diffObject) {
        return isSameComment((ProductCommentViewModel) diffObject);
    }

    @Override
    public void onViewAttached(View view) {
        if (position > 0 && comment != null) {
            // The shared comment entity itself is changed here, so any other holder of it also
            // loses its medias.
            comment.medias = null;
            ViewModelHelper.bind(getView().getBinding().commentItem, this, createCommentItem(comment));
        }
    }

    private BaseViewModel createCommentItem(CommentEntity comment) {
        return new CommentViewModel(comment).setImageColumns(4).setTextMaxLines(2);
    }

    public void openAllComments() {
        getContext().startActivity(ProductCommentActivity.newIntent(getContext(), productId));
    }

    public boolean isSameComment(ProductCommentViewModel obj) {
        // The comparison uses CommentEntity.equals, and isDataEquals casts its argument to this
        // type first.
        return comment.equals(obj.comment);
    }
}
