/*
 * Turns one comment entity into bindable text fields and a list of image URLs, then builds the
 * image thumbnails when a view is attached. The constructor copies the user, reply, images, date,
 * content and stock name into observable fields. On attach, the image container is filled with one
 * thumbnail per URL, and the reply row is hidden when the formatted reply text is empty. Tapping a
 * thumbnail opens a photo preview with the whole URL list and the tapped index. Callers can limit
 * text lines and image columns through the chained setters.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.DetailBindingBase;
import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.view.activity.PhotoPreviewActivity;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.core.image.PhotoPicassoLoader;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价VM
 */

public class CommentViewModel extends BaseViewModel<ViewInterface<DetailBindingBase>> {
    public ObservableField<String> nickname = new ObservableField<>("");
    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> createdAt = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableField<String> stockName = new ObservableField<>("");
    public ObservableField<String> reply = new ObservableField<>("");
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Both limits start at Integer.MAX_VALUE, meaning no limit, until a caller such as the product
     * comment item narrows them with the chained setters below.
     */
    public ObservableInt textMaxLines = new ObservableInt(Integer.MAX_VALUE);
    public ObservableInt imageColumns = new ObservableInt(Integer.MAX_VALUE);

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_comment;
    }

    public CommentViewModel(CommentEntity comment) {
        // With a null comment every field keeps its empty default, so the item binds blank text
        // and shows no images.
        if (comment == null) return;

        if (comment.getUser() != null) {
            nickname.set(comment.getUser().getNickname());
            avatar.set(comment.getUser().getAvatar());
        }

        if (comment.getReplyEntity() != null) {
            // The reply stays "" when there is no reply entity, and updateReplyVisibility relies
            // on that to hide the reply row.
            reply.set(getStringFormatArgs(R.string.str_reply_evbebex, comment.getReplyEntity().getContent()));
        }
        for (int i = 0; i < comment.getExtend().getImages().size(); i++) {
            imageUrls.add(comment.getExtend().getImages().get(i).getUrl());
        }
        createdAt.set(comment.getCreatedAt());
        content.set(comment.getContent());
        stockName.set(comment.getStockName());
    }

    @Override
    public void onViewAttached(View view) {
        showImages();
        updateReplyVisibility();
    }

    private void showImages() {
        // Clearing the container first keeps a reattached view from showing each thumbnail twice.
        getView().getBinding().imageContainer.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            getView().getBinding().imageContainer.addView(createImageView(imageUrls.get(i), i));
        }
    }

    private void updateReplyVisibility() {
        // For example, a comment without a reply keeps reply as "", so the reply view is set to
        // GONE.
        if (Strings.isEmpty(reply.get())) {
            getView().getBinding().replyView.setVisibility(View.GONE);
        } else {
            getView().getBinding().replyView.setVisibility(View.VISIBLE);
        }
    }

    private ImageView createImageView(final String imageUrl, final int position) {
        ImageView imageView = new ImageView(getContext());
        // Each thumbnail is a fixed 56dp square with 16dp space on the right and 10dp above, so
        // the flexbox wraps them into rows.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(getDimensionPixelOffsets(R.dimen.dp_56),
                getDimensionPixelOffsets(R.dimen.dp_56));
        layoutParams.rightMargin = getDimensionPixelOffsets(R.dimen.dp_16);
        layoutParams.topMargin = getDimensionPixelOffsets(R.dimen.dp_10);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The index is captured per thumbnail so the preview can open at the image that was
        // tapped.
        imageView.setOnClickListener(v -> onImageClick(position, v));
        PhotoPicassoLoader.displayImage(imageView, imageUrl, getDrawables(R.drawable.bg_pic_loading), getDrawables(R.drawable.ic_pic_load_error), null);
        return imageView;
    }

    public CommentViewModel setTextMaxLines(int textMaxLines) {
        this.textMaxLines.set(textMaxLines);
        return this;
    }

    public CommentViewModel setImageColumns(int imageColumns) {
        this.imageColumns.set(imageColumns);
        return this;
    }

    private void onImageClick(final int position, View v) {
        // The cast works because imageUrls is created as an ArrayList; the preview receives every
        // URL plus the start position.
        getContext().startActivity(PhotoPreviewActivity.newIntent(getContext(), (ArrayList) imageUrls, position));
    }
}
