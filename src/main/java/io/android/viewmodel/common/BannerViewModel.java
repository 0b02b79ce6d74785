/*
 * Configures a Banner widget from the builder's settings each time the view attaches: autoplay,
 * delay, indicator look, size, spacing, padding and location. It then inflates every item's
 * layout, binds it, and hands the views over as pages. A resource id of 0 or a non-positive time
 * means the banner's own default is kept, and indicatorLocation uses -1 for the same purpose. The
 * builder is held by reference rather than copied, so changes made to it after build() show at the
 * next attach. getWidth always gives MATCH_PARENT, and getHeight prefers pixels over a dimension
 * resource.
 */
package io.android.viewmodel.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ganguo.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeBannerViewModelBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

/**
 * A carousel whose pages are view models, with autoplay and indicator dots. Built with
 * {@link Builder}; the pages are bound with the builder's parent view model as their parent.
 */
public class BannerViewModel extends BaseViewModel<ViewInterface<IncludeBannerViewModelBinding>> {

    /**
     * Read on every attach; the builder's fields are this view model's only configuration state.
     */
    private final Builder builder;

    private BannerViewModel(Builder builder) {
        this.builder = builder;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_banner_view_model;
    }

    @Override
    public void onViewAttached(View view) {
        // The binding exists only once the view is attached, so all configuration waits for this
        // callback.
        Banner banner = getView().getBinding().banner;
        banner.setAutoPlay(builder.autoPlay);
        // Zero or a negative value keeps the banner's own delay.
        if (builder.durationTime > 0) {
            banner.setDelayTime(builder.durationTime);
        }
        banner.setIndicatorVisible(builder.indicatorVisible);
        // 0 is never a valid resource id, so it marks "not set" here and in the checks below.
        if (builder.indicatorDrawableRes != 0) {
            banner.setIndicatorDrawable(builder.indicatorDrawableRes);
        }
        // Size is applied only when both width and height are set; setting just one of them is
        // ignored.
        if (builder.indicatorWidthRes != 0 && builder.indicatorHeightRes != 0) {
            banner.setIndicatorSize(getDimensionPixelOffsets(builder.indicatorWidthRes),
                    getDimensionPixelOffsets(builder.indicatorHeightRes));
        }
        if (builder.indicatorSpaceRes != 0) {
            banner.setIndicatorSpace(getDimensionPixelOffsets(builder.indicatorSpaceRes));
        }
        // Any one of the three paddings triggers the call. Unset sides become 0 px through
        // toPixels, and the bottom padding is always 0.
        if (builder.indicatorPaddingLeftRes != 0 || builder.indicatorPaddingTopRes != 0
                || builder.indicatorPaddingRightRes != 0) {
            banner.setIndicatorPadding(toPixels(builder.indicatorPaddingLeftRes),
                    toPixels(builder.indicatorPaddingTopRes), toPixels(builder.indicatorPaddingRightRes), 0);
        }
        // The builder's -1 default skips the call and leaves the banner's location unchanged.
        if (builder.indicatorLocation >= 0) {
            banner.setIndicatorLocation(builder.indicatorLocation);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<View> pages = new ArrayList<>();
        // Each page is inflated with attachToRoot false and then bound with the builder's parent.
        // List order is page order, and an empty list gives no pages.
        for (BaseViewModel item : builder.itemVModels) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, item.getItemLayoutId(), banner, false);
            ViewModelHelper.bind(binding, builder.parent, item);
            pages.add(binding.getRoot());
        }
        // Every attach inflates fresh page views and sets them again.
        banner.setPages(pages);
    }

    /**
     * Maps the unset id 0 to 0 px instead of looking it up, so optional dimensions can be passed
     * straight through.
     */
    private int toPixels(@DimenRes int res) {
        return res == 0 ? 0 : getDimensionPixelOffsets(res);
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * @return 像素，0 为布局的高度
     */
    public int getHeight() {
        // Pixels win over the resource: with setBannerHeightPx(300) and a height resource both
        // set, the result is 300; with neither set it is 0.
        if (builder.bannerHeightPx > 0) {
            return builder.bannerHeightPx;
        }
        return toPixels(builder.bannerHeightRes);
    }

    public static class Builder {

        private final BaseViewModel parent;
        /**
         * Public and mutable, so items can also be added directly; the list order becomes the page
         * order.
         */
        public final List<BaseViewModel> itemVModels = new ArrayList<>();
        private boolean autoPlay;
        /**
         * In milliseconds; 0 keeps the banner's default delay.
         */
        private int durationTime;
        /**
         * Indicators show unless turned off, unlike autoPlay, which starts false.
         */
        private boolean indicatorVisible = true;
        /**
         * Banner.LEFT / CENTER / RIGHT, -1 for the banner's default
         */
        private int indicatorLocation = -1;
        @DrawableRes
        private int indicatorDrawableRes;
        @DimenRes
        private int indicatorWidthRes, indicatorHeightRes, indicatorSpaceRes;
        @DimenRes
        private int indicatorPaddingLeftRes, indicatorPaddingTopRes, indicatorPaddingRightRes;
        @DimenRes
        private int bannerHeightRes;
        /**
         * Takes precedence over bannerHeightRes whenever it is positive.
         */
        private int bannerHeightPx;

        /**
         * @param parent the view model the pages are bound with as their parent
         */
        public Builder(BaseViewModel parent) {
            this.parent = parent;
        }

        public Builder addItemViewModel(BaseViewModel item) {
            // Duplicates are kept, so adding one view model twice binds it to two pages.
            itemVModels.add(item);
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * @param durationTime 每页停留的毫秒数
         */
        public Builder setDurationTime(int durationTime) {
            this.durationTime = durationTime;
            return this;
        }

        public Builder setIndicatorVisible(boolean visible) {
            this.indicatorVisible = visible;
            return this;
        }

        /**
         * @param location Banner.LEFT / CENTER / RIGHT
         */
        public Builder setIndicatorLocation(int location) {
            this.indicatorLocation = location;
            return this;
        }

        /**
         * @param drawableRes 指示点，selected 状态为当前页
         */
        public Builder setIndicatorDrawableRes(@DrawableRes int drawableRes) {
            this.indicatorDrawableRes = drawableRes;
            return this;
        }

        public Builder setIndicatorWidthRes(@DimenRes int res) {
            this.indicatorWidthRes = res;
            return this;
        }

        public Builder setIndicatorHeightRes(@DimenRes int res) {
            this.indicatorHeightRes = res;
            return this;
        }

        public Builder setIndicatorSpaceRes(@DimenRes int res) {
            this.indicatorSpaceRes = res;
            return this;
        }

        public Builder setIndicatorPaddingLeftRes(@DimenRes int res) {
            this.indicatorPaddingLeftRes = res;
            return this;
        }

        public Builder setIndicatorPaddingTopRes(@DimenRes int res) {
            this.indicatorPaddingTopRes = res;
            return this;
        }

        public Builder setIndicatorPaddingRightRes(@DimenRes int res) {
            this.indicatorPaddingRightRes = res;
            return this;
        }

        public Builder setBannerHeightRes(@DimenRes int res) {
            this.bannerHeightRes = res;
            return this;
        }

        /**
         * @param heightPx 像素
         */
        public Builder setBannerHeightPx(int heightPx) {
            this.bannerHeightPx = heightPx;
            return this;
        }

        /**
         * The builder itself is passed rather than a copy, so later setter calls still affect the
         * built view model.
         */
        public BannerViewModel build() {
            return new BannerViewModel(this);
        }
    }
}
