/*
 * Wires a ControlScrollViewPager to a list of page view models each time this view model attaches.
 * Settings such as the offscreen limit, swipe flag, listener and current item are stored in fields
 * first and applied in onAttach, so they can be set before the view exists; setCurrentItem also
 * applies at once if already attached. PagesAdapter inflates and binds a page on first use and
 * caches its root view by position. Later requests and later attaches therefore reuse that view
 * without binding again. The adapter instance is kept across attaches, which lets onAttach tell
 * whether the pager already shows these pages.
 */
package io.android.viewmodel.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ganguo.tab.view.ControlScrollViewPager;

import java.util.List;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

/**
 * A ViewPager whose pages are view models. A page is bound (with this view model as its parent)
 * when the pager first shows it, and keeps its view and state when the pager lets it go.
 */
public class CommonViewPagerVModel extends BaseViewModel<ViewInterface<IncludeResuseViewPagerBinding>> {

    /**
     * Page count and order come from this list, which getCount reads live; cached views stay tied
     * to their position.
     */
    private final List<? extends BaseViewModel> viewModels;
    /**
     * Root views keyed by position, kept as long as this view model lives; destroyItem only
     * detaches them from the pager.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PagesAdapter adapter;
    /**
     * 0 为 ViewPager 的默认值
     */
    private int offscreenPageLimit;
    private boolean smoothScroll = true;
    /**
     * Remembered so that each attach restores the last chosen page.
     */
    private int currentItem;

    public CommonViewPagerVModel(List<? extends BaseViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_resuse_view_pager;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ControlScrollViewPager viewPager = getViewPager();
        // Only a positive limit is applied; otherwise the pager keeps its default.
        if (offscreenPageLimit > 0) {
            viewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        // The smoothScroll flag becomes the pager's scrollable switch, turning swiping on or off
        // rather than choosing an animation.
        viewPager.setScrollable(smoothScroll);
        // Created once and reused, so its identity can be compared with the pager's current
        // adapter below.
        if (adapter == null) {
            adapter = new PagesAdapter();
        }
        // A pager view model bound anew to the same ViewPager brings its own pages.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        // Removing before adding keeps the listener from being registered twice when onAttach runs
        // again on the same pager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // Jumps without animation so that the restored page appears directly.
        viewPager.setCurrentItem(currentItem, false);
    }

    @Override
    public void onViewAttached(View view) {
    }

    public CommonViewPagerVModel setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public CommonViewPagerVModel setOffscreenPageLimit(int limit) {
        this.offscreenPageLimit = limit;
        return this;
    }

    /**
     * @param smoothScroll whether the pages can be swiped
     */
    public CommonViewPagerVModel setViewPagerSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Before attach, the item is shown first once attached.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
        // Only touches the pager when attached, because getViewPager needs the bound view.
        if (isAttach()) {
            getViewPager().setCurrentItem(item, smoothScroll);
        }
    }

    public ControlScrollViewPager getViewPager() {
        return getView().getBinding().viewPager;
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // An empty list gives a pager with no pages.
            return viewModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pageViews.get(position);
            // A cached view is reused as it is, without inflating or binding it again.
            if (page != null) {
                if (page.getParent() instanceof ViewGroup) {
                    // Still held by the pager of an earlier attach.
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }
            BaseViewModel viewModel = viewModels.get(position);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                    viewModel.getItemLayoutId(), container, false);
            page = binding.getRoot();
            // Cached by position so that this page's view model is bound only once.
            pageViews.put(position, page);
            container.addView(page);
            // Bound after addView, with this view model as the parent.
            ViewModelHelper.bind(binding, CommonViewPagerVModel.this, viewModel);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the cached view and its binding remain for instantiateItem
            // to reuse.
            container.removeView((View) object);
        }
    }
}
