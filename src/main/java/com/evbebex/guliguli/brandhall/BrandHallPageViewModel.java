/*
 * Loads every brand hall once and presents the same data in two groupings, by English prefix and
 * by Japanese prefix, as two tabs of a view pager with one BrandPrefixListViewModel each.
 * onViewAttached shows the loading status, builds the header and starts the request. Each emitted
 * list is sorted and grouped twice, then setupTabs binds the pager and the tab layout and the
 * status switches to content. An error shows the error status instead. The pages are created only
 * once and take whichever prefix lists exist at that moment, so grouping has to finish before
 * getViewPagerModel first runs.
 */
package com.evbebex.guliguli.brandhall;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ContentBaseBinding;
import com.evbebex.guliguli.bean.brand.BrandHallEntity;
import com.evbebex.guliguli.bean.brand.BrandHallPrefixEntity;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.brandhall.BrandPrefixListViewModel;
import com.evbebex.guliguli.ui.item.gift.TabViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TabLayoutViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BrandHallPageViewModel extends BaseViewModel<ActivityInterface<ContentBaseBinding>> {

    /**
     * Built lazily and cached, so the two tab view models are appended only once.
     */
    private TabLayoutViewModel.Builder tabBuilder;

    /**
     * Cleared and refilled only when the pager model is first created.
     */
    private List<HFRecyclerPageViewModel> pageModels = new ArrayList<>();

    private CommonViewPagerVModel viewPagerModel;

    /**
     * Replaced by a new list on each load, not filled in place.
     */
    private List<BrandHallPrefixEntity> englishPrefixes = new ArrayList<>();

    private List<BrandHallPrefixEntity> japanPrefixes = new ArrayList<>();

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_brand_hall;
    }

    @SuppressLint("CheckResult")
    public void loadBrandHalls() {
        // On failure, doOnError shows the error status first, and the subscriber then prints the
        // throwable.
        CommonApi.getInstance().getBrandHall2()
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::applySortAndGroup)
                .doOnError(throwable -> getView().getBinding().statusView.showStatus("status_error"))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void applySortAndGroup(List<BrandHallEntity> list) throws Exception {
        // The same list is sorted in place twice, and each grouping must follow its own sort at
        // once, because the groupers only merge neighbouring items that share a prefix. The list
        // ends up in Japanese order.
        Collections.sort(list, englishComparator());
        englishPrefixes = groupByEnPrefix(list);
        Collections.sort(list, japanComparator());
        japanPrefixes = groupByPrefix(list);
        setupTabs();
        getView().getBinding().statusView.showContent();
    }

    private Comparator<BrandHallEntity> englishComparator() {
        return (list1, list2) -> compareByEnPrefix(list1, list2);
    }

    private Comparator<BrandHallEntity> japanComparator(){
        // The Collator is created once per comparator and shared by all its comparisons.
        Collator collator = Collator.getInstance(Locale.JAPAN);
        return (list1, list2) -> comparePrefix(collator, list1, list2);
    }

    /**
     * Only the first character is compared, ignoring case. Example: 'B' sorts before 'C' and
     * 'b', and 'b' before 'C'. Precondition: getEnPrefix() returns at least
     * one character.
     */
    private static int compareByEnPrefix(BrandHallEntity brand1, BrandHallEntity brand2) {
        char[] char1 = brand1.getEnPrefix().toCharArray();
        char[] char2 = brand2.getEnPrefix().toCharArray();
        // Subtracting two char values cannot overflow an int, so the difference serves directly as
        // the sign of the comparison.
        return Character.toUpperCase(char1[0]) - Character.toUpperCase(char2[0]);
    }

    private static int comparePrefix(Collator collator, BrandHallEntity brand1, BrandHallEntity brand2) {
        // The whole prefix string is ordered by the Japanese-locale collator, not only its first
        // character.
        return collator.compare(brand1.getPrefix(), brand2.getPrefix());
    }

    /**
     * Goes through the list once. A new group starts whenever an item's whole English prefix
     * differs, ignoring case, from the last non-null item; otherwise the item joins the last group
     * and its count is set to the group size. Example: prefixes A, a, B give [A: 2] and [B: 1].
     * Null items are skipped, and an empty list gives no groups.
     */
    private List<BrandHallPrefixEntity> groupByEnPrefix(List<BrandHallEntity> list) {
        List<BrandHallPrefixEntity> groups = new ArrayList<>();
        int size = list.size();
        BrandHallEntity previousItem = null;
        for (int i = 0; i < size; i++) {
            BrandHallEntity item = list.get(i);
            if (item != null) {
                if (i > 0) {
                    assert previousItem != null;
                    if (!previousItem.getEnPrefix().equalsIgnoreCase(item.getEnPrefix())) {
                        BrandHallPrefixEntity group = new BrandHallPrefixEntity();
                        List<BrandHallEntity> datas = new ArrayList<>();
                        datas.add(item);
                        group.setDatas(datas);
                        group.setCount(1);
                        group.setPrefix(item.getEnPrefix());
                        groups.add(group);
                    } else {
                        BrandHallPrefixEntity lastGroup = groups.get(groups.size() - 1);
                        lastGroup.getDatas().add(item);
                        lastGroup.setCount(lastGroup.getDatas().size());
                    }
                } else {
                    // Opens the first group, using the prefix of the item at index 0.
                    BrandHallEntity origin = list.get(i);
                    BrandHallPrefixEntity group = new BrandHallPrefixEntity();
                    List<BrandHallEntity> datas = new ArrayList<>();
                    datas.add(origin);
                    group.setDatas(datas);
                    group.setCount(1);
                    group.setPrefix(origin.getEnPrefix());
                    groups.add(group);
                }
                previousItem = item;
            }
        }
        return groups;
    }

    /**
     * Works the same way as groupByEnPrefix but uses getPrefix(). Items sorted together by the
     * collator still form separate groups if their prefixes differ when compared ignoring case.
     */
    private List<BrandHallPrefixEntity> groupByPrefix(List<BrandHallEntity> list) {
        List<BrandHallPrefixEntity> groups = new ArrayList<>();
        int size = list.size();
        BrandHallEntity previousItem = null;
        for (int i = 0; i < size; i++) {
            BrandHallEntity item = list.get(i);
            if (item != null) {
                if (i > 0) {
                    assert previousItem != null;
                    if (!previousItem.getPrefix().equalsIgnoreCase(item.getPrefix())) {
                        BrandHallPrefixEntity group = new BrandHallPrefixEntity();
                        List<BrandHallEntity> datas = new ArrayList<>();
                        datas.add(item);
                        group.setDatas(datas);
                        group.setCount(1);
                        group.setPrefix(item.getPrefix());
                        groups.add(group);
                    } else {
                        BrandHallPrefixEntity lastGroup = groups.get(groups.size() - 1);
                        lastGroup.getDatas().add(item);
                        lastGroup.setCount(lastGroup.getDatas().size());
                    }
                } else {
                    BrandHallEntity origin = list.get(i);
                    BrandHallPrefixEntity group = new BrandHallPrefixEntity();
                    List<BrandHallEntity> datas = new ArrayList<>();
                    datas.add(origin);
                    group.setDatas(datas);
                    group.setCount(1);
                    group.setPrefix(origin.getPrefix());
                    groups.add(group);
                }
                previousItem = item;
            }
        }
        return groups;
    }

    public void setupHeader() {
        HeaderViewModel header = new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_brand_hall))
                        .textStyle(Typeface.BOLD)
                        .fontRes(R.dimen.font_16)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .background(R.color.white)
                .build();
        // Bound into the header include separately from the tabs, so it appears before the load
        // finishes.
        ViewModelHelper.bind(getView().getBinding().headerBinding, this, header);
    }

    private TabLayoutViewModel.Builder createTabBuilder() {
        if (tabBuilder == null) {
            tabBuilder = new TabLayoutViewModel.Builder(this)
                    .indicatorVisible(true)
                    .indicatorColor(getResources().getColor(R.color.color_009CE0))
                    .setIndicatorRadius(getDimensionPixelOffsets(R.dimen.dp_5))
                    .distributeEvenly(true)
                    .setViewPagerSmoothScrollAnimation(false)
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_brand_hall_english),
                            R.color.selector_order_page_color))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_brand_hall_japanese),
                            R.color.selector_order_page_color))
                    .setViewPagerSmoothScroll(true);
        }
        return tabBuilder;
    }

    protected void setupTabs() {
        // The pager must be bound before its ViewPager is handed to the tab builder for scroll
        // control.
        ViewModelHelper.bind(getView().getBinding().pagerBinding, this, getViewPagerModel());
        TabLayoutViewModel.Builder builder = createTabBuilder()
                .bindControlScrollViewPager(getViewPagerModel().getViewPager());
        ViewModelHelper.bind(getView().getBinding().tabBinding, this, builder.build());
    }

    public CommonViewPagerVModel getViewPagerModel() {
        // Only the first call creates the pages. Later calls return the same model along with the
        // prefix lists it received then.
        if (viewPagerModel == null) {
            pageModels.clear();
            pageModels.addAll(createPageModels());
            viewPagerModel = new CommonViewPagerVModel(pageModels);
        }
        return viewPagerModel;
    }

    private List<HFRecyclerPageViewModel> createPageModels() {
        // One page for the English grouping and one for the Japanese grouping, matching the order
        // of the two tabs.
        return Arrays.asList(
                new BrandPrefixListViewModel("english", englishPrefixes),
                new BrandPrefixListViewModel("japan", japanPrefixes)
        );
    }

    @Override
    public void onViewAttached(View view) {
        // Loading is shown until applySortAndGroup switches the status view to content, or a
        // failed load to the error status.
        getView().getBinding().statusView.showStatus("status_loading");
        // The header is built immediately, whatever the outcome of the request.
        setupHeader();
        loadBrandHalls();
    }
}
