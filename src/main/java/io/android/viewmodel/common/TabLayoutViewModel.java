/*
 * Builds a tab row from the builder's view models and wires tab clicks and a ViewPager listener.
 * selectedPosition is the index shared by selectTab, moveIndicator and the click path. onAttach
 * binds the tabs once, sets widths, background and indicator, hooks the pager and selects the
 * pager's current page. A click goes through chooseTab, which asks the TabChooseListener, moves
 * the pager and then selects; a swipe reaches selectTab through onPageSelected. The model keeps
 * the Builder itself, so changes made to it after build() apply at the next attach or click.
 */
package io.android.viewmodel.common;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ganguo.tab.callback.TabChooseListener;
import com.ganguo.tab.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

/**
 * A row of tabs, one view model each, kept in step with a ViewPager: clicking a tab shows its page,
 * showing a page selects its tab (View.setSelected on the tab and its children) and moves the
 * indicator under it. Built with {@link Builder}.
 * <p>
 * Tabs share the width evenly when distributeEvenly is set or when a tab's layout matches its
 * parent's width; otherwise the row scrolls.
 * </p>
 */
public class TabLayoutViewModel extends BaseViewModel<ViewInterface<IncludeTabHorizontalLayoutViewModelBinding>> {

    /**
     * Kept rather than copied, so settings are read at every attach and click.
     */
    private final Builder<?> builder;
    /**
     * A single listener instance lets onAttach remove it before adding it, so repeated attaches
     * never register it twice.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    /**
     * 0 until a pager or a click sets it. Without a pager, it keeps the last selection across
     * attaches.
     */
    private int selectedPosition;

    private TabLayoutViewModel(Builder<?> builder) {
        this.builder = builder;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_tab_horizontal_layout_view_model;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        IncludeTabHorizontalLayoutViewModelBinding binding = getView().getBinding();
        LinearLayout tabContainer = binding.llyTabContainer;
        // Tabs are bound only into an empty container, so re-attaching to the same binding neither
        // duplicates the tabs nor adds the layout listener again.
        if (tabContainer.getChildCount() == 0) {
            for (BaseViewModel item : builder.items) {
                ViewModelHelper.bind(tabContainer, builder.parent, item);
            }
            // Tab widths are 0 before the first layout. This listener places the indicator again
            // once the tabs are measured and whenever they resize.
            tabContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    moveIndicator());
        }
        // fill becomes true if distributeEvenly is set or if any single tab asks for its parent's
        // width.
        boolean fill = builder.distributeEvenly;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            if (builder.distributeEvenly || params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // Width 0 with weight 1 shares out the space left over among the weighted tabs.
                // With three weighted tabs in a 900 px row, each gets 300 px.
                params.width = 0;
                params.weight = 1;
                tab.setLayoutParams(params);
                fill = true;
            }
            final int position = i;
            // Listeners are set on every attach, replacing earlier ones. Each captures its index
            // through a final copy.
            tab.setOnClickListener(view -> chooseTab(position));
        }
        if (fill) {
            // Weights can only divide space the container has, so the container is stretched to
            // the scroll view's width.
            binding.hsvRoot.setFillViewport(true);
            ViewGroup.LayoutParams params = tabContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tabContainer.setLayoutParams(params);
        }
        if (builder.backgroundColor != 0) {
            binding.hsvRoot.setBackgroundColor(builder.backgroundColor);
        }
        initIndicator(binding.viewIndicator);
        if (builder.viewPager != null) {
            builder.viewPager.setScrollable(builder.smoothScroll);
            builder.viewPager.removeOnPageChangeListener(pageChangeListener);
            builder.viewPager.addOnPageChangeListener(pageChangeListener);
            // Starts from the pager's page, so a pager already on page 2 selects tab 2 rather than
            // tab 0.
            selectedPosition = builder.viewPager.getCurrentItem();
        }
        selectTab(selectedPosition);
    }

    @Override
    public void onViewAttached(View view) {
    }

    private void initIndicator(View indicator) {
        indicator.setVisibility(builder.indicatorVisible ? View.VISIBLE : View.GONE);
        // A new drawable is made on each attach; with the default indicatorColor of 0 it is fully
        // transparent.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(builder.indicatorColor);
        drawable.setCornerRadius(builder.indicatorRadius);
        indicator.setBackground(drawable);
        // 0 leaves the layout's indicator height.
        if (builder.indicatorHeight > 0) {
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            params.height = builder.indicatorHeight;
            indicator.setLayoutParams(params);
        }
    }

    /**
     * A tab the listener refuses stays unchosen.
     */
    private void chooseTab(int position) {
        TabChooseListener listener = builder.tabChooseListener;
        // The refusal comes before the pager moves, so neither the page nor the selection changes.
        if (listener != null && !listener.isTabChoosable(position)) {
            return;
        }
        if (builder.viewPager != null) {
            // If the page changes, onPageSelected also calls selectTab, which then runs twice with
            // the same position.
            builder.viewPager.setCurrentItem(position, builder.smoothScrollAnimation);
        }
        // Also called directly, so the selection updates when there is no pager or when the pager
        // already shows this page.
        selectTab(position);
        if (listener != null) {
            listener.onTabChosen(position);
        }
    }

    private void selectTab(int position) {
        selectedPosition = position;
        IncludeTabHorizontalLayoutViewModelBinding binding = getView().getBinding();
        LinearLayout tabContainer = binding.llyTabContainer;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Every tab but the chosen one is deselected; a position out of range deselects them
            // all.
            tabContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the viewport's centre. A tab at left 300 and 100
            // wide, in a scroll view 400 wide, scrolls to 300 - (400 - 100) / 2 = 150.
            binding.hsvRoot.smoothScrollTo(tab.getLeft() - (binding.hsvRoot.getWidth() - tab.getWidth()) / 2, 0);
        }
        moveIndicator();
    }

    /**
     * Centres the indicator under the selected tab, as wide as the tab unless a width is set.
     */
    private void moveIndicator() {
        IncludeTabHorizontalLayoutViewModelBinding binding = getView().getBinding();
        View tab = binding.llyTabContainer.getChildAt(selectedPosition);
        if (tab == null) {
            return;
        }
        View indicator = binding.viewIndicator;
        int width = builder.indicatorWidth > 0 ? builder.indicatorWidth : tab.getWidth();
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Only a changed width is written back, since setLayoutParams requests a new layout.
        if (params.width != width) {
            params.width = width;
            indicator.setLayoutParams(params);
        }
        // Shifts by half the spare width to centre it. A tab at left 200 and 120 wide, with a 40
        // px indicator, gives 200 + (120 - 40) / 2 = 240.
        indicator.setTranslationX(tab.getLeft() + (tab.getWidth() - width) / 2f);
    }

    public static class Builder<T extends BaseViewModel> {

        private final BaseViewModel parent;
        private final List<T> items = new ArrayList<>();
        private ControlScrollViewPager viewPager;
        private TabChooseListener tabChooseListener;
        /**
         * Swiping, animated page changes and the indicator are on by default; even distribution is
         * off.
         */
        private boolean smoothScroll = true;
        private boolean smoothScrollAnimation = true;
        private boolean indicatorVisible = true;
        private boolean distributeEvenly;
        /**
         * Colours and sizes default to 0, which the model treats as unset, except indicatorColor,
         * which then gives a transparent indicator.
         */
        private int indicatorColor;
        private int indicatorWidth;
        private int indicatorHeight;
        private int indicatorRadius;
        private int backgroundColor;

        /**
         * @param parent the view model the tabs are bound with as their parent
         */
        public Builder(BaseViewModel parent) {
            this.parent = parent;
        }

        public Builder<T> appendViewModel(T item) {
            items.add(item);
            return this;
        }

        public Builder<T> bindControlScrollViewPager(ControlScrollViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        /**
         * @param smoothScroll whether the pages can be swiped
         */
        public Builder<T> setViewPagerSmoothScroll(boolean smoothScroll) {
            this.smoothScroll = smoothScroll;
            return this;
        }

        /**
         * @param smoothScrollAnimation whether a clicked tab scrolls to its page or jumps there
         */
        public Builder<T> setViewPagerSmoothScrollAnimation(boolean smoothScrollAnimation) {
            this.smoothScrollAnimation = smoothScrollAnimation;
            return this;
        }

        public Builder<T> setTabChooseListener(TabChooseListener tabChooseListener) {
            this.tabChooseListener = tabChooseListener;
            return this;
        }

        public Builder<T> indicatorVisible(boolean visible) {
            this.indicatorVisible = visible;
            return this;
        }

        public Builder<T> distributeEvenly(boolean distributeEvenly) {
            this.distributeEvenly = distributeEvenly;
            return this;
        }

        /**
         * @param color 颜色值
         */
        public Builder<T> indicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        /**
         * @param width 像素
         */
        public Builder<T> indicatorWidth(int width) {
            this.indicatorWidth = width;
            return this;
        }

        /**
         * @param height 像素
         */
        public Builder<T> indicatorHeight(int height) {
            this.indicatorHeight = height;
            return this;
        }

        /**
         * @param radius 像素
         */
        public Builder<T> setIndicatorRadius(int radius) {
            this.indicatorRadius = radius;
            return this;
        }

        /**
         * @param color 颜色值
         */
        public Builder<T> setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public TabLayoutViewModel build() {
            // Each call makes a new model that shares this builder, so all of them see later
            // builder changes.
            return new TabLayoutViewModel(this);
        }
    }
}
