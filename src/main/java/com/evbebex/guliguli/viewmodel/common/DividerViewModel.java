/*
 * A plain rectangle item, typically a divider or a status-bar spacer, whose look is held in public
 * fields. Pixel sizes live in leftPadding and topPadding, while margins are held as dimension
 * resource ids; every setter returns the same instance so calls can chain. For diffing, each
 * divider reports itself as its comparison object and treats any other divider as having equal
 * content.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CommonRectBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ResHelper;
import io.android.vmodel.BaseViewModel;

/**
 * 长方形控件
 * <p>
 * 典型样例：分隔线
 */
public class DividerViewModel extends BaseViewModel<ViewInterface<CommonRectBinding>>
        implements IDiffComparator {
    /**
     * Resource id of the fill, transparent by default.
     */
    public
    @DrawableRes
    int backgroundColor = R.color.transparent;
    /**
     * Width in pixels; both factory methods set it to -1.
     */
    public
    @Dimension
    int leftPadding = ResHelper.getDimensionPixelOffsets(R.dimen.dp_1);
    /**
     * Height in pixels.
     */
    public
    @Dimension
    int topPadding = ResHelper.getDimensionPixelOffsets(R.dimen.dp_1);
    /**
     * Margins are resource ids, not pixels, and all four default to dp_0.
     */
    public
    @DimenRes
    int leftRes = R.dimen.dp_0;
    public
    @DimenRes
    int topRes = R.dimen.dp_0;
    public
    @DimenRes
    int rightRes = R.dimen.dp_0;
    public
    @DimenRes
    int bottomRes = R.dimen.dp_0;

    /**
     * 创建分割线
     *
     * @param backgroundColor 分割线颜色
     * @param height          分割线高度
     * @return model
     */
    public static DividerViewModel create(@ColorRes int backgroundColor, @Dimension int height) {
        // Example: create(someColor, 2) gives a divider with leftPadding -1 and a height of 2 px.
        return new DividerViewModel()
                .setBackgroundColor(backgroundColor)
                .setLeftPadding(-1)
                .setTopPadding(height);
    }

    /**
     * 创建状态栏高度的占位
     *
     * @param context ctx
     * @return model
     */
    public static DividerViewModel createForStatusBar(Context context) {
        // Height comes from QMUI's status bar height for the given context, with a white fill.
        return new DividerViewModel()
                .setBackgroundColor(R.color.white)
                .setLeftPadding(-1)
                .setTopPadding(QMUIStatusBarHelper.getStatusbarHeight(context));
    }

    @Override
    public Object getDiffCompareObject() {
        // The instance itself is the diff key.
        return self();
    }

    public DividerViewModel self() {
        return this;
    }

    public boolean isContentEqual(DividerViewModel item) {
        // Any two dividers count as equal in content, so changing a field alone does not make them
        // differ.
        return true;
    }

    public DividerViewModel setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return self();
    }


    public DividerViewModel setLeftPadding(@Dimension int leftPadding) {
        this.leftPadding = leftPadding;
        return self();
    }

    public DividerViewModel setTopPadding(@Dimension int topPadding) {
        this.topPadding = topPadding;
        return self();
    }

    public DividerViewModel setLeftRes(@DimenRes int leftRes) {
        this.leftRes = leftRes;
        return self();
    }

    public DividerViewModel setTopRes(@DimenRes int topRes) {
        this.topRes = topRes;
        return self();
    }

    public DividerViewModel setRightRes(@DimenRes int rightRes) {
        this.rightRes = rightRes;
        return self();
    }

    public DividerViewModel setBottomRes(@DimenRes int bottomRes) {
        this.bottomRes = bottomRes;
        return self();
    }

    /**
     * Height in pixels, kept in topPadding as create does.
     */
    public DividerViewModel height(@Dimension int height) {
        return setTopPadding(height);
    }

    /**
     * Width in pixels, kept in leftPadding.
     */
    public DividerViewModel width(@Dimension int width) {
        return setLeftPadding(width);
    }

    /**
     * These aliases call the plain setters, so both styles write the same fields.
     */
    public DividerViewModel colorRes(@ColorRes int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public DividerViewModel marginLeftRes(@DimenRes int leftRes) {
        return setLeftRes(leftRes);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_rect;
    }

    @Override
    public boolean isDataEquals(Object o) {
        // The cast is unchecked: a non-divider throws ClassCastException, while null passes and
        // yields true.
        return isContentEqual((DividerViewModel) o);
    }

    @Override
    public void onViewAttached(View view) {

    }

}
