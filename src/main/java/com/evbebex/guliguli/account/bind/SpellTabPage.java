/*
 * Shows two GroupListPage lists, built with arguments "0" and "1", in a view pager under a tab bar
 * labelled join and publish. The pager and tab view models are created lazily. The tab view model
 * binds to the pager's ViewPager, so building it goes through getPagerViewModel and creates the
 * pager first if needed. onViewAttached binds the header, then the pager, then the tabs.
 */
package com.evbebex.guliguli.account.bind;

import android.graphics.Typeface;
import android.view.View;

import com.ganguo.tab.view.ControlScrollViewPager;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AbstractPagerBinding;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.evbebex.guliguli.group.list.GroupListPage;
import com.evbebex.guliguli.ui.item.gift.TabViewModel;

import io.android.utils.common.ResHelper;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TabLayoutViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.Arrays;
import java.util.List;

public class SpellTabPage extends ActivityViewModel<AbstractPagerBinding> {

    private TabLayoutViewModel tabLayoutViewModel;

    private CommonViewPagerVModel pagerViewModel;

    private void buildHeader() {
        HeaderViewModel viewModel = new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel()
                        .text(ResHelper.getString(R.string.str_mine_spell))
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .background(R.color.white)
                .build();
        // The header is bound directly inside this method rather than returned to the caller.
        ViewModelHelper.bind(getView().getBinding().header, viewModel);
    }

    private List<BaseViewModel> createPages() {
        // Page order must match the tab order in getTabLayoutViewModel: index 0 pairs with the
        // join tab and index 1 with the publish tab. Arrays.asList returns a fixed-size list.
        List<BaseViewModel> pageList = Arrays.asList(new GroupListPage("0"),
                new GroupListPage("1"));
        return pageList;
    }

    public ControlScrollViewPager getViewPager2() {
        // Goes through getPagerViewModel, so the pager view model is created if it does not exist
        // yet.
        return getPagerViewModel().getViewPager();
    }

    public TabLayoutViewModel getTabLayoutViewModel() {
        // Built once. Smooth scrolling is on and its animation is off, and the two tabs are bound
        // to the ViewPager taken from the pager view model.
        if (tabLayoutViewModel == null) {
            tabLayoutViewModel = new TabLayoutViewModel.Builder(this)
                    .indicatorVisible(true)
                    .indicatorWidth(getDimensionPixelOffsets(R.dimen.dp_56))
                    .indicatorHeight(getDimensionPixelOffsets(R.dimen.dp_3))
                    .indicatorColor(getColors(R.color.color_009CE0))
                    .setViewPagerSmoothScrollAnimation(false)
                    .setViewPagerSmoothScroll(true)
                    .setBackgroundColor(getColors(R.color.white))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_join)))
                    .appendViewModel(new TabViewModel(getStrings(R.string.str_publish)))
                    .bindControlScrollViewPager(getViewPager2())
                    .build();
        }
        return tabLayoutViewModel;
    }

    public CommonViewPagerVModel getPagerViewModel() {
        if (pagerViewModel == null)
            pagerViewModel = new CommonViewPagerVModel(createPages());
        return pagerViewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_mine_spell;
    }

    @Override
    public void onViewAttached(View view) {
        buildHeader();
        // The pager is bound before the tab layout, which was built against the same ViewPager.
        ViewModelHelper.bind(getView().getBinding().viewPager, getPagerViewModel());
        ViewModelHelper.bind(getView().getBinding().tabContainer, getTabLayoutViewModel());
    }
}
