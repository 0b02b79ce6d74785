/*
 * Builds a row of round avatar images in a FlexboxLayout from a list of URLs, with no more than
 * maxVisible tiles. On each attach the container and avatarViews are emptied, addAvatars creates
 * one ImageView per tile, and updateOverflowIndicators may then redraw the last one or two tiles
 * as a hidden-count marker and a default avatar. The status string picks which overflow rule
 * applies. Margins set through the fluent setters are read when each tile is created, so they must
 * be set before attach.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.support.annotation.Dimension;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ChoosePhotoBinding;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.core.image.PhotoLoader;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ResHelper;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像组
 */
public class AvatarGroupViewModel extends BaseViewModel<ViewInterface<ChoosePhotoBinding>> {

    /**
     * Number of members the group stands for; it decides how many tiles are drawn and may be
     * larger than avatarUrls.size().
     */
    private int totalCount;
    private List<String> avatarUrls;
    /**
     * Only compared against "spell_success" in updateOverflowIndicators; any other value,
     * including null, takes the other branch.
     */
    private String status = "join_success";//join_success加入成功，spell_success成功后

    /**
     * Tiles from the current attach, in add order; updateOverflowIndicators indexes from the end
     * of this list.
     */
    private List<ImageView> avatarViews = new ArrayList<>();

    /**
     * Cap on tiles: with totalCount 20, only 12 tiles are added.
     */
    private int maxVisible = 12;

    @Dimension
    private int topMargin = ResHelper.getDimensionPixelOffsets(R.dimen.dp_0);
    @Dimension
    private int bottomMargin = ResHelper.getDimensionPixelOffsets(R.dimen.dp_0);
    @Dimension
    private int leftMargin = ResHelper.getDimensionPixelOffsets(R.dimen.dp_0);
    @Dimension
    private int rightMargin = ResHelper.getDimensionPixelOffsets(R.dimen.dp_0);

    public AvatarGroupViewModel(String status, int totalCount, List<String> avatarUrls) {
        this.totalCount = totalCount;
        this.avatarUrls = avatarUrls;
        this.status = status;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_choose_photo;
    }

    @Override
    public void onViewAttached(View view) {
        // Clearing both the container and avatarViews stops a reattach from duplicating tiles, and
        // keeps the last entry of avatarViews pointing at the last tile shown.
        getContainer().removeAllViews();
        avatarViews.clear();
        getContainer().setJustifyContent(2);
        addAvatars();
        updateOverflowIndicators();
    }

    private FlexboxLayout getContainer() {
        return getView().getBinding().photoContainer;
    }

    /**
     * 更新溢出指示器
     */
    private void updateOverflowIndicators() {
        // With spell_success only the last tile changes, whenever totalCount exceeds maxVisible;
        // otherwise the last two change, and only when some URLs are also missing. Example: status
        // other, totalCount 15, 10 URLs: tile 12 gets the hidden-point drawable and tile 11 the
        // default avatar. totalCount above 12 means 12 tiles exist, so both indexes are valid.
        if (Strings.isEquals("spell_success", status)) {
            if (totalCount > maxVisible) {
                loadHiddenPoint(avatarViews.get(avatarViews.size() - 1));
            }
        } else {
            if (totalCount > maxVisible && avatarUrls.size() < totalCount) {
                loadHiddenPoint(avatarViews.get(avatarViews.size() - 1));
                loadDefaultAvatar(avatarViews.get(avatarViews.size() - 2));
            }
        }
    }

    private void loadHiddenPoint(ImageView imageView) {
        PhotoLoader.displayImage(getContext(),
                imageView, getDrawables(R.drawable.ic_hidden_point), buildRequestOptions());
    }

    private void loadDefaultAvatar(ImageView imageView) {
        PhotoLoader.displayImage(getContext(),
                imageView, getDrawables(R.drawable.ic_default_avatar), buildRequestOptions());
    }

    private void addAvatars() {
        // Adds min(totalCount, maxVisible) tiles; a zero or negative totalCount adds none.
        if (totalCount <= maxVisible) {
            for (int i = 0; i < totalCount; i++) {
                getContainer().addView(createAvatarView(i));
            }
        } else {
            for (int i = 0; i < maxVisible; i++) {
                getContainer().addView(createAvatarView(i));
            }
        }
    }

    /**
     * Each tile is a 43dp square with the configured margins and starts with the default avatar;
     * it loads a circular image only when a URL exists at its position, so positions past the URL
     * list keep the default.
     */
    private ImageView createAvatarView(int position) {
        ImageView avatarView = new ImageView(getContext());

        // 设置布局参数
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                getDimensionPixelOffsets(R.dimen.dp_43),
                getDimensionPixelOffsets(R.dimen.dp_43));
        params.rightMargin = rightMargin;
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setImageResource(R.drawable.ic_default_avatar);
        // 加载头像
        if (position < maxVisible && position < avatarUrls.size()) {
            PhotoLoader.displayCircleImage(getContext(), avatarView, avatarUrls.get(position), buildRequestOptions());
        }
        avatarView.setLayoutParams(params);
        avatarViews.add(avatarView);
        return avatarView;
    }

    /**
     * Disk caching is off, so every load fetches again; the placeholder is the same default avatar
     * the tiles start with.
     */
    private RequestOptions buildRequestOptions() {
        return new RequestOptions()
                .placeholder(getDrawables(R.drawable.ic_default_avatar))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }


    /**
     * Setters take pixels and return this for chaining; they affect only tiles created at the next
     * attach.
     */
    public AvatarGroupViewModel setTopMargin(@Dimension int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public AvatarGroupViewModel setBottomMargin(@Dimension int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public AvatarGroupViewModel setLeftMargin(@Dimension int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public AvatarGroupViewModel setRightMargin(@Dimension int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }
}
