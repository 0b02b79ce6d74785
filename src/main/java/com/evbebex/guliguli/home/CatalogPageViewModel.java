/*
 * Drives the catalog screen: a vertical list of top-level category names beside a pager with one
 * CategoryDetailViewModel per category. loadData shows the loading status, binds the list once and
 * binds the pager, then fetches the categories. A non-empty result rebuilds pages and list items
 * and shows content. An empty or failed result shows the error status, and tapping it runs
 * loadData again. Tapping a name moves the pager through selectPage, and selecting a page makes
 * that page load.
 */
package com.evbebex.guliguli.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.RecyclerPagerBinding;
import com.evbebex.guliguli.bean.home.CategoryEntity;
import com.evbebex.guliguli.module.api.CategoryApi;
import com.evbebex.guliguli.view.widget.StatusLayout;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.base.LazyViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.catalog.CatalogViewModel;
import com.evbebex.guliguli.entry.search.ClassifySearchViewModel;
import com.evbebex.guliguli.catalog.detail.CategoryDetailViewModel;

import io.android.library.core.event.extend.OnPageChangeAdapter;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.adapter.ViewModelAdapter;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class CatalogPageViewModel extends LazyViewModel<ViewInterface<RecyclerPagerBinding>> {
	/**
	 * One list shared with every pager this class creates; buildPages clears and refills it in
	 * place, then rebinds.
	 */
	private List<BaseViewModel> pageModels = new ArrayList<>();

	private RecyclerViewModel      listViewModel;
	private CommonViewPagerVModel  pagerViewModel;
	private RecyclerView.RecycledViewPool recycledViewPool;

	public CatalogPageViewModel() {
		super(false);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.include_page_catalog;
	}

	public RecyclerView.RecycledViewPool getRecycledViewPool() {
		// Created on first use and then reused, so every detail page built by buildPages gets the
		// same pool.
		if (recycledViewPool == null) {
			recycledViewPool = new RecyclerView.RecycledViewPool();
		}
		return recycledViewPool;
	}

	@SuppressLint("CheckResult")
	@Override
	public void loadData() {
		getStatusLayout().setStatus("status_loading");
		setupList();
		// The pager is bound before the request, so on a first load it shows the still-empty
		// pageModels.
		bindPages();
		CategoryApi.getInstance()
				.getCategory2()
				.compose(RxVMLifecycle.bindViewModel(this))
				.doOnNext(list -> { if (list.isEmpty()) onLoadError(null); })
				.compose(RxCollections.filterNotEmpty())
				.doOnNext(list -> onDataLoaded(list))
				.doOnError(e -> onLoadError(e))
				.compose(RxVMLifecycle.bindViewModel(this))
				.subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
	}

	private void buildPages(List<CategoryEntity> list) {
		pageModels.clear();
		final int count = list.size();
		for (int i = 0; i < count; i++) {
			pageModels.add(createPageViewModel(i, list.get(i), getRecycledViewPool()));
		}
		// Rebinding builds a fresh pager model over the refilled list and replaces pagerViewModel,
		// so selectPage always drives the newest pager.
		bindPages();
	}

	private void buildListItems(List<CategoryEntity> list) {
		getListAdapter().clear();
		for (int i = 0; i < list.size(); i++) {
			getListAdapter().add(createListItemViewModel(list.get(i), i));
		}
		getListAdapter().notifyDiffUtilSetDataChanged();
	}

	private void onDataLoaded(List<CategoryEntity> list) throws Exception {
		buildPages(list);
		buildListItems(list);
		getStatusLayout().showContent();
	}

	private void bindPages() {
		ViewModelHelper.bind(getView().getBinding().pagerBinding, this, createPager());
	}

	private CommonViewPagerVModel createPager() {
		pagerViewModel = new CommonViewPagerVModel(pageModels)
				.setOffscreenPageLimit(Integer.MAX_VALUE)
				.setViewPagerSmoothScroll(false)
				.setPageChangeListener(new OnPageChangeAdapter() {
					@Override
					public void onPageSelected(int position) {
						super.onPageSelected(position);
						((LazyHFSRecyclerViewModel) pageModels.get(position)).load(true);
					}
				});
		return pagerViewModel;
	}

	private void setupList() {
		// A retry from the error status calls loadData again; this guard keeps the first list and
		// its binding.
		if (listViewModel != null) return;
		listViewModel = RecyclerViewModel.linerLayout(getContext(), 1);
		ViewModelHelper.bind(getView().getBinding().recyclerBinding, listViewModel);
	}

	private void bindHeader() {
		ViewModelHelper.bind(getView().getBinding().classifySearchBinding, this, new ClassifySearchViewModel());
	}

	private BaseViewModel createPageViewModel(int index, CategoryEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
		CategoryDetailViewModel model = new CategoryDetailViewModel(
			index == 0,
			entity.getId(),
			recycledViewPool);
		return model;
	}

	private BaseViewModel createListItemViewModel(CategoryEntity entity, int position) {
		// The first name starts selected, matching the pager's initial page 0.
		return new CatalogViewModel(createPageSelector(), entity.name, position == 0);
	}

	private void selectPage(String name) {
		// Falls back to page 0 when no name matches. With duplicate names the last match sets the
		// position, but every match is marked selected: names [A, B, A] and A give position 2,
		// with items 0 and 2 selected.
		int position = 0;
		for (int i = 0; i < getListAdapter().size(); i++) {
			final CatalogViewModel model = (CatalogViewModel) getListAdapter().get(i);
			if (model.getName().equals(name)) {
				position = i;
				model.setSelected(true);
			} else {
				model.setSelected(false);
			}
		}
		// Null until bindPages has run at least once.
		if (pagerViewModel != null) {
			pagerViewModel.setCurrentItem(position);
		}
	}

	private void onLoadError(Throwable throwable) throws Exception {
		getStatusLayout().setStatus("status_error");
	}

	private void onStatusAction(View view, String action) {
		// Only the error action reloads, and the match ignores case.
		if ("status_error".equalsIgnoreCase(action)) {
			loadData();
		}
	}

	@Override
	public void onViewAttached(View view) {
		bindHeader();
		ViewModelHelper.bind(getView().getBinding().statusContainer, this, DividerViewModel.createForStatusBar(getContext()));
		getStatusLayout().setLayoutClickListener((v, action) -> onStatusAction(v, action));
	}

	private StatusLayout getStatusLayout() {
		return getView().getBinding().statusLayout;
	}

	private ViewModelAdapter getListAdapter() {
		return listViewModel.getAdapter();
	}

	private Consumer<String> createPageSelector() {
		return name -> selectPage(name);
	}
}
