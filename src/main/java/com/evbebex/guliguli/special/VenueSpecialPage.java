/*
 * Loads a venue's detail by id and turns each active activity into a tab title and a
 * ProductListPage. These are shown in a tab layout tied to a view pager, with a status layout for
 * the loading and error states. loadVenues runs each activity through addTabPage, which appends to
 * tabs as a side effect and returns the page. showVenues then copies the pages into pages and
 * binds the pager and tabs. A failed request, or one that yields no tabs, shows the error status,
 * and clicking it in that state reloads.
 */
package com.evbebex.guliguli.special;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.common.ILazyload;
import com.evbebex.guliguli.binding.ActivitySpecialBinding;
import com.evbebex.guliguli.entity.VenueDetailEntity;
import com.evbebex.guliguli.entity.VenuesActiveEntity;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.ui.item.HomePageViewModel;
import com.evbebex.guliguli.home.page.ProductListPage;

import io.android.library.core.event.extend.OnPageChangeAdapter;
import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TabLayoutViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * 会场列表页
 */
public class VenueSpecialPage extends BaseViewModel<ActivityInterface<ActivitySpecialBinding>> {
    /**
     * 会场的id
     */
    private int venueId;
    /**
     * Starts at 1 and rises once per created page; it is never reset, so only the first
     * ProductListPage built by this instance gets true.
     */
    private int tabCounter = 1;
    private CommonViewPagerVModel pagerModel;
    private TabLayoutViewModel.Builder tabBuilder;
    /**
     * tabs and pages are parallel: entry i of each comes from the same venue activity, which the
     * page-change listener relies on.
     */
    private List<HomePageViewModel> tabs = new ArrayList<>();
    private List<BaseViewModel> pages = new ArrayList<>();

    public VenueSpecialPage(int venueId) {
        this.venueId = venueId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    public void onViewAttached(View view) {
        // The header is bound before the request starts, so it shows while venues load.
        ViewModelHelper.bind(getView().getBinding().headerLayout, buildHeader()); //头部view绑定
        loadVenues();

        // Clicks on the status layout pass a type string to onStatusChanged.
        getView().getBinding().statusLayout.setLayoutClickListener(this::onStatusChanged); //绑定失败事件
    }

    @SuppressLint("CheckResult")
    public void loadVenues(){
        // A null detail or an empty activity list is filtered out before the split. Each activity
        // is then turned into a tab and a page, and doOnError shows the error status before the
        // error is printed.
        ProductApi.getInstance()
                .getVenueDetail(venueId)
                .compose(RxFilter.filterNotNull())
                .map(VenueDetailEntity::getVenuesActive)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(this::addTabPage)
                .toList()
                .doOnSuccess(this::showVenues)
                .doOnError(this::showError)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_15)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_special))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.dp_16)
                        .textStyle(Typeface.BOLD) //加粗
                )
                .background(R.color.white) //背景白色
                .setEnableHeaderElevation(false)
                .build();
    }

    private BaseViewModel addTabPage(VenuesActiveEntity entity) throws Exception {
        addTab(entity);
        return toTabPage(entity);
    }

    private HomePageViewModel addTab(VenuesActiveEntity entity) {
        // A missing pivot gives the tab an empty title instead of failing.
        HomePageViewModel homePageVM = new HomePageViewModel(entity.getPivot() == null ? "" : entity.getPivot().getName());
        tabs.add(homePageVM);
        return homePageVM;
    }

    /**
     * 活动对应的tab页面，只有第一个页面传入true
     */
    private BaseViewModel toTabPage(VenuesActiveEntity entity) {
        // Post-increment compares the old value, so calls that see 1, 2 and 3 return true, false
        // and false and leave the counter at 4.
        return new ProductListPage(tabCounter++ == 1, entity.getId());
    }

    private void bindViews() {
        // The pager is bound first because the tab builder is then tied to its ViewPager.
        ViewModelHelper.bind(getView().getBinding().pagerLayout, this, getPager());

        TabLayoutViewModel.Builder builder = getTabBuilder().bindControlScrollViewPager(getPager().getViewPager());
        for (BaseViewModel tab : tabs) {
            builder.appendViewModel(tab);
        }

        ViewModelHelper.bind(getView().getBinding().tabLayout, this, builder.build());

        // showVenues calls this only when tabs is non-empty, so index 0 exists.
        tabs.get(0).setHighlighted(true); //第一个tab是选中的
    }

    private TabLayoutViewModel.Builder getTabBuilder() {
        // Built once and cached, so later calls reuse the same builder.
        if (tabBuilder == null)
            tabBuilder = new TabLayoutViewModel.Builder(this)
                    .indicatorVisible(true)
                    .indicatorColor(getColors(R.color.color_009CE0)) //指示器
                    .indicatorHeight(getDimensionPixelOffsets(R.dimen.dp_2))
                    .distributeEvenly(true)
                    .setViewPagerSmoothScrollAnimation(false)
                    .setViewPagerSmoothScroll(true);
        return tabBuilder;
    }

    private CommonViewPagerVModel getPager() {
        if (pagerModel == null)
            pagerModel = new CommonViewPagerVModel(pages)
                    .setOffscreenPageLimit(Integer.MAX_VALUE)
                    .setPageChangeListener(new OnPageChangeAdapter() {
                        @Override
                        public void onPageSelected(int i) {
                            super.onPageSelected(i);
                            // Every tab is unhighlighted, the selected page is told to load if it
                            // supports lazy loading, and tab i is highlighted; the same index is
                            // used for pages and tabs.
                            for (HomePageViewModel tabVM : tabs) {
                                tabVM.setHighlighted(false);
                            }
                            if (pages.get(i) instanceof ILazyload)
                                ((ILazyload) pages.get(i)).load(true);
                            tabs.get(i).setHighlighted(true);
                        }
                    });
        return pagerModel;
    }

    private void onStatusChanged(View view, String type) {
        // Only the error status triggers a retry, matched case-insensitively, and the status
        // switches to loading before the new request.
        if ("status_error".equalsIgnoreCase(type)) {
            getView().getBinding().statusLayout.setStatus("status_loading");
            loadVenues();
        }
    }

    /**
     * 处理请求异常
     */
    private void showError(Throwable throwable) throws Exception {
        getView().getBinding().statusLayout.setStatus("status_error");
    }

    private void showVenues(List items) throws Exception { //设置tab
        // Emptiness is judged by tabs, which addTabPage fills once per activity.
        if (Collections.isEmpty(tabs)) {
            getView().getBinding().statusLayout.setStatus("status_error");
        } else {
            // pages is refilled in place, keeping the same list object that getPager passed to
            // CommonViewPagerVModel.
            pages.clear();
            pages.addAll(items);

            bindViews();
            // Content is shown only after the pager and tabs are bound.
            getView().getBinding().statusLayout.showContent();
        }
    }
}
