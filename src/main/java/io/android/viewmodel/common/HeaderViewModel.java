/*
 * Describes a title bar as three lists of item view models, plus background, bottom-line and
 * elevation settings read by the include_header layout. Builder writes straight into one
 * HeaderViewModel, and build() hands back that same object. So further builder calls, or additions
 * to the returned lists, change a header already in use.
 */
package io.android.viewmodel.common;

import android.support.annotation.DrawableRes;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.vmodel.BaseViewModel;

/**
 * Title bar with items on the left, in the centre and on the right, a background and an optional
 * bottom line. Built with {@link Builder}.
 */
public class HeaderViewModel extends BaseViewModel<ViewInterface<IncludeHeaderBinding>> {

    /**
     * Each list keeps items in the order they were appended. The getters return the lists
     * themselves, not copies.
     */
    private final List<BaseViewModel> leftItems = new ArrayList<>();
    private final List<BaseViewModel> centerItems = new ArrayList<>();
    private final List<BaseViewModel> rightItems = new ArrayList<>();
    @DrawableRes
    private int background;
    private boolean bottomLineVisible;
    /**
     * Elevation is on unless the builder turns it off; the bottom line is off unless turned on.
     */
    private boolean enableHeaderElevation = true;

    @Override
    public int getItemLayoutId() {
        return R.layout.include_header;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public List<BaseViewModel> getLeftItems() {
        return leftItems;
    }

    public List<BaseViewModel> getCenterItems() {
        return centerItems;
    }

    public List<BaseViewModel> getRightItems() {
        return rightItems;
    }

    /**
     * @return 背景资源（颜色或图片），0 为布局的背景
     */
    public int getBackground() {
        return background;
    }

    public boolean getHeaderVisible() {
        // Always true: the header offers no way to be hidden.
        return true;
    }

    public boolean isBottomLineVisible() {
        return bottomLineVisible;
    }

    public boolean isEnableHeaderElevation() {
        return enableHeaderElevation;
    }

    public static class Builder {

        /**
         * Created along with the builder and changed by every setter. build() may be called more
         * than once and returns this same object each time.
         */
        private final HeaderViewModel header = new HeaderViewModel();

        public Builder appendItemLeft(BaseViewModel item) {
            // Neither duplicates nor null are checked; each call adds one more entry.
            header.leftItems.add(item);
            return this;
        }

        public Builder appendItemCenter(BaseViewModel item) {
            header.centerItems.add(item);
            return this;
        }

        public Builder appendItemRight(BaseViewModel item) {
            header.rightItems.add(item);
            return this;
        }

        /**
         * @param background 背景资源（颜色或图片）
         */
        public Builder background(@DrawableRes int background) {
            header.background = background;
            return this;
        }

        public Builder setBottomLineVisible(boolean visible) {
            header.bottomLineVisible = visible;
            return this;
        }

        public Builder setEnableHeaderElevation(boolean enable) {
            header.enableHeaderElevation = enable;
            return this;
        }

        public HeaderViewModel build() {
            return header;
        }
    }
}
