/*
 * Hosts an order list split into six tabs, each backed by an OrderListViewModel with its own
 * status key. onViewAttached binds the header, then binds the pager and the tab layout to it, and
 * then jumps to the requested page. Selecting a page refreshes that page and records its index in
 * currentPage. A true "update_order" event on RxBus refreshes the page that was last selected, so
 * other screens can ask for a reload.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;

import com.ganguo.tab.view.ControlScrollViewPager;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AbstractTabPageBinding;
import com.evbebex.guliguli.aftersale.OrderListViewModel;
import com.evbebex.guliguli.ui.item.gift.TabViewModel;

import io.android.library.core.event.extend.OnPageChangeAdapter;
import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TabLayoutViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderTabsViewModel extends BaseViewModel<ActivityInterface<AbstractTabPageBinding>> {
    /**
     * Index of the page shown first; it is applied in onViewAttached after the pager is bound.
     */
    private int initialPage = 0;
    /**
     * Starts at 0 and is updated only by onPageSelected; refreshCurrentPage reads it to choose
     * which list to reload.
     */
    private int currentPage;
    private CommonViewPagerVModel pagerVModel;
    private TabLayoutViewModel.Builder tabBuilder;
    /**
     * Filled only in getPagerVModel. Its order matches the tabs, so tab i and pages.get(i) show
     * the same status.
     */
    private List<OrderListViewModel> pages = new ArrayList<>();
    private Disposable disposable;

    public OrderTabsViewModel(int initialPage) {
        this.initialPage = initialPage;
        // The event subscription starts at construction, before any view exists.
        subscribeUpdates();
    }

    /**
     * The Boolean is always true here because subscribeUpdates filters out false events;
     * refreshCurrentPage indexes the list built by getPagerVModel.
     */
    private void refreshCurrentPage(Boolean update) throws Exception {
        pages.get(currentPage).requestRefresh();
    }

    /**
     * Built once and cached. The six tabs are appended in the same order as createPages, so each
     * title lines up with its list; for example, the second tab, wait-payment, shows the
     * "wait_pay" list.
     */
    private TabLayoutViewModel.Builder buildTabLayout() {
        if (tabBuilder == null) {
            tabBuilder = new TabLayoutViewModel.Builder(this)
                    .indicatorVisible(true)
                    .indicatorColor(getResources().getColor(R.color.color_009CE0))
                    .distributeEvenly(false)
                    .setViewPagerSmoothScrollAnimation(false)
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_order_all),
                            R.color.selector_order_page_color).setPaddingDimens(R.dimen.dp_20, R.dimen.dp_20))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_order_wait_payment),
                            R.color.selector_order_page_color).setPaddingDimens(R.dimen.dp_0, R.dimen.dp_10))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_order_wait_delivered),
                            R.color.selector_order_page_color).setPaddingDimens(R.dimen.dp_10, R.dimen.dp_10))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_order_pending_receipt),
                            R.color.selector_order_page_color).setPaddingDimens(R.dimen.dp_10, R.dimen.dp_10))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_order_pending_comment),
                            R.color.selector_order_page_color).setPaddingDimens(R.dimen.dp_10, R.dimen.dp_0))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_order_after_sale),
                            R.color.selector_order_page_color).setPaddingDimens(R.dimen.dp_20, R.dimen.dp_20))
                    .setViewPagerSmoothScroll(true);
        }
        return tabBuilder;
    }

    private List<OrderListViewModel> createPages() {
        // Only the first page, "all", gets true in its constructor; the other five get false.
        return Arrays.asList(new OrderListViewModel(true, "all"),
                new OrderListViewModel(false, "wait_pay"),
                new OrderListViewModel(false, "wait_send"),
                new OrderListViewModel(false, "wait_receive"),
                new OrderListViewModel(false, "wait_comment"),
                new OrderListViewModel(false, "refunding")
        );
    }

    @SuppressLint("CheckResult")
    private void subscribeUpdates() {
        // compose ties the stream to this view model's lifecycle, and onDestroy also disposes it
        // through RxBus.
        disposable = RxBus.getDefault().receiveEvent(Boolean.class, "update_order")
                .filter(update -> update)
                .doOnNext(this::refreshCurrentPage)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onViewAttached(View view) {
        bindHeader();
        bindContent();
        // Runs after bindContent so the pager is already bound. false jumps to the page without a
        // scroll animation.
        getPagerVModel().setCurrentItem(initialPage, false);
    }

    public void bindHeader() {
        HeaderViewModel headerViewModel = new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_all_order))
                        .textStyle(Typeface.BOLD)
                        .fontRes(R.dimen.font_16)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .background(R.color.white)
                .build();

        ViewModelHelper.bind(getView().getBinding().header, this, headerViewModel);
    }

    protected void bindContent() {
        // The pager is bound before the tab layout because getViewPager3 throws unless the pager
        // view model is attached.
        ViewModelHelper.bind(getView().getBinding().viewPager, this, getPagerVModel());
        TabLayoutViewModel.Builder builder = buildTabLayout().bindControlScrollViewPager(getViewPager3());
        ViewModelHelper.bind(getView().getBinding().tabLayout, this, builder.build());
    }

    public CommonViewPagerVModel getPagerVModel() {
        if (pagerVModel == null) {
            // Clearing first keeps pages at exactly six entries on the first build.
            pages.clear();
            pages.addAll(createPages());

            pagerVModel = new CommonViewPagerVModel(pages)
                    .setOffscreenPageLimit(Integer.MAX_VALUE)
                    .setPageChangeListener(new OnPageChangeAdapter() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Each selection refreshes the chosen list, then records its index so
                            // that later update events target the same page.
                            pages.get(position).requestRefresh();
                            currentPage = position;
                        }
                    });
        }
        return pagerVModel;
    }

    /**
     * Returns the pager view only once the pager view model is attached; otherwise it throws
     * NullPointerException.
     */
    public ControlScrollViewPager getViewPager3() {
        if (!getPagerVModel().isAttach()) {
            throw new NullPointerException("please attached CommonViewPagerVModel!!!");
        }
        return getPagerVModel().getViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(disposable);
    }
}
