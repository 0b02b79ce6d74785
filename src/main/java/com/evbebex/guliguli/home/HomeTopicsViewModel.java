/*
 * Builds the home screen: a search header, a status bar spacer, a tab strip and a pager of topic
 * pages. loadTopics fetches the topics. For each topic it records a tab item as a side effect and
 * creates a page, then collects the pages. onTopicsLoaded swaps the pages into pageModels and
 * binds pager and tabs, or shows the error status when there are no tab items. Tapping the error
 * status shows loading and fetches again. Page changes move the tab highlight and load the
 * selected page.
 */
package com.evbebex.guliguli.home;

import android.annotation.SuppressLint;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.HomePagerBaseBinding;
import com.evbebex.guliguli.bean.home.TopicEntity;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.ui.item.HomePageViewModel;
import com.evbebex.guliguli.entry.search.HomeSearchViewModel;
import com.evbebex.guliguli.home.page.HomeTodayPage;
import com.evbebex.guliguli.home.page.HomeTopicPage;

import io.android.library.core.event.extend.OnPageChangeAdapter;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.TabLayoutViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class HomeTopicsViewModel extends BaseViewModel<ViewInterface<HomePagerBaseBinding>> {
	private List<BaseViewModel> pageModels = new ArrayList<>();
	/**
	 * Filled by addTabItem while topics are mapped, in the same order as the pages, so tab i pairs
	 * with page i.
	 */
	private List<HomePageViewModel> tabItems = new ArrayList<>();
	private CommonViewPagerVModel pagerViewModel;
	private TabLayoutViewModel.Builder tabBuilder;

	@Override
	public int getItemLayoutId() {
		return R.layout.include_page_home;
	}

	@Override
	public void onViewAttached(View view) {
		ViewModelHelper.bind(getView().getBinding().homeSearchBinding, this, new HomeSearchViewModel());
		loadTopics();
		ViewModelHelper.bind(getView().getBinding().statusContainer, this, DividerViewModel.createForStatusBar(getContext()));
		getView().getBinding().statusLayout.setLayoutClickListener((v, action) -> onStatusAction(v, action));
	}

	private void onStatusAction(View view, String action) {
		if ("status_error".equalsIgnoreCase(action)) {
			getView().getBinding().statusLayout.setStatus("status_loading");
			loadTopics();
		}
	}

	@SuppressLint("CheckResult")
	public void loadTopics() {
		CommonApi.getInstance()
				.getTopics2()
				.compose(RxVMLifecycle.bindViewModel(this))
				.compose(RxCollections.filterNotEmpty())
				.compose(RxCollections.emitItems())
				.map(entity -> createTopicPage(entity))
				.toList()
				.doOnSuccess((Consumer<List<BaseViewModel>>) modelList -> onTopicsLoaded(modelList))
				.doOnError(e -> onLoadError(e))
				.subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
	}

	private void onTopicsLoaded(List<BaseViewModel> modelList) throws Exception {
		// The check is on tabItems, which is filled during mapping; an empty tabItems means no
		// topic has been mapped.
		if (Collections.isEmpty(tabItems)) {
			getView().getBinding().statusLayout.setStatus("status_error");
		} else {
			pageModels.clear();
			// The pages are replaced in place because the pager from getPager holds this same
			// list.
			pageModels.addAll(modelList);
			bindTabs();
			getView().getBinding().statusLayout.showContent();
		}
	}

	private void onLoadError(Throwable throwable) throws Exception {
		getView().getBinding().statusLayout.setStatus("status_error");
	}

	private BaseViewModel createTopicPage(TopicEntity entity) throws Exception {
		// Runs inside the stream's map, so each topic adds its tab before its page is created.
		addTabItem(entity);
		return createTopicViewModel(entity);
	}

	private HomePageViewModel addTabItem(TopicEntity entity) {
		HomePageViewModel model = new HomePageViewModel(entity.name);
		tabItems.add(model);
		return model;
	}

	private BaseViewModel createTopicViewModel(TopicEntity entity) {
		// The topic with id 1 gets the dedicated today page; every other topic gets a page built
		// from its entity.
		if (entity.id == 1) {
			return new HomeTodayPage();
		} else {
			return new HomeTopicPage(entity);
		}
	}

	protected void bindTabs() {
		ViewModelHelper.bind(getView().getBinding().pagerBinding, this, getPager());
		// The tab builder is bound to the ViewPager of the pager model bound just above, so tab
		// taps and swipes move the same pager.
		TabLayoutViewModel.Builder builder = getTabBuilder().bindControlScrollViewPager(getPager().getViewPager());
		for (BaseViewModel tabItem : tabItems) {
			builder.appendViewModel(tabItem);
		}
		ViewModelHelper.bind(getView().getBinding().tabLayout, this, builder.build());
		// Highlights the first tab to match the pager's initial page 0; the tabItems check in
		// onTopicsLoaded means index 0 exists here.
		tabItems.get(0).setHighlighted(true);
	}

	private TabLayoutViewModel.Builder getTabBuilder() {
		// Built once and reused on later bindTabs calls, so its options are set only the first
		// time.
		if (tabBuilder == null) {
			tabBuilder = new TabLayoutViewModel.Builder(this)
					.indicatorVisible(false)
					.distributeEvenly(true)
					.setViewPagerSmoothScrollAnimation(false)
					.setViewPagerSmoothScroll(true);
		}
		return tabBuilder;
	}

	public CommonViewPagerVModel getPager() {
		if (pagerViewModel == null) {
			// Created once over pageModels, with an unlimited offscreen limit so topic pages are
			// kept once built.
			pagerViewModel = new CommonViewPagerVModel(pageModels)
					.setOffscreenPageLimit(Integer.MAX_VALUE)
					.setPageChangeListener(new OnPageChangeAdapter() {
						@Override
						public void onPageSelected(int position) {
							super.onPageSelected(position);
							// Every highlight is cleared first, so after this callback the only
							// highlighted tab is the one at position. The cast requires each page
							// to be a LazyHFSRecyclerViewModel.
							for (HomePageViewModel model : tabItems) {
								model.setHighlighted(false);
							}
							((LazyHFSRecyclerViewModel) pageModels.get(position)).load(true);
							tabItems.get(position).setHighlighted(true);
						}
					});
		}
		return pagerViewModel;
	}
}
