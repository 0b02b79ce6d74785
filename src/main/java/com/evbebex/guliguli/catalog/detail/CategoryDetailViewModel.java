/*
 * Builds one category page as a three-column grid. loadData fetches the detail for categoryId and
 * clears the adapter. It puts a header image first, then turns each second-level group into a
 * title row followed by one cell per third-level entry. A popular group, when the response has
 * one, goes ahead of the other groups. Items are appended only after every group has been
 * collected into a list. When the chain ends, the adapter is refreshed and the empty view toggled.
 */
package com.evbebex.guliguli.catalog.detail;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.home.CategoryDetailEntity;
import com.evbebex.guliguli.bean.home.SecondCategoryEntity;
import com.evbebex.guliguli.bean.home.ThirdCategoryEntity;
import com.evbebex.guliguli.module.api.CategoryApi;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.catalog.CatalogContentViewModel;
import com.evbebex.guliguli.catalog.ClassifyTitleViewModel;
import com.evbebex.guliguli.catalog.ImageItemViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailViewModel extends LazyHFSRecyclerViewModel {
	/**
	 * Optional shared pool; when it is non-null it is installed on this page's RecyclerView so
	 * sibling pages can reuse item views.
	 */
	private RecyclerView.RecycledViewPool recycledViewPool;
	private final int        categoryId;

	public CategoryDetailViewModel(
		boolean lazyLoad,
		int categoryId,
		RecyclerView.RecycledViewPool recycledViewPool
	) {
		super(lazyLoad);
		this.categoryId = categoryId;
		this.recycledViewPool = recycledViewPool;
	}

	@Override
	protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
		// Three spans per row, the same count the span lookup in setupLayoutManager returns for
		// full-width items.
		return RecyclerViewModel.gridLayout(getContext(), 3, 1);
	}

	@SuppressLint("CheckResult")
	@Override
	public void loadData() {
		// The span lookup must be in place before items are added, or titles and the header would
		// be laid out as single cells.
		setupLayoutManager();
		// The first map already clears the adapter and adds the header, so old items stay on
		// screen until a response arrives. Each group becomes its own list, and toList keeps the
		// group order for addItems. doFinally refreshes the adapter on success and on error alike.
		CategoryApi.getInstance()
				.getCategoryDetail2(categoryId)
				.compose(RxVMLifecycle.bindViewModel(this))
				.map(entity -> prepareCategories(entity))
				.compose(RxCollections.filterNotEmpty())
				.compose(RxCollections.emitItems())
				.map(entity -> createCategoryItems(entity))
				.toList()
				.doOnSuccess((Consumer<List<List<BaseViewModel>>>) lists -> addItems(lists))
				.doFinally(() -> onLoadFinished())
				.subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
	}

	private void setupLayoutManager() {
		final GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerViewModel().getLayoutManager();
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			// Catalog content items take one column, every other item spans the whole row.
			@Override
			public int getSpanSize(int position) {
				// Example: content cells take 1 of 3 spans, so three sit side by side; header and
				// title rows take all 3 spans and fill a row.
				return getAdapter().getItemViewType(position) == R.layout.item_catalog_content ? 1 : 3;
			}
		});
		// Detached children go back to the pool, which lets a shared recycledViewPool receive
		// them.
		layoutManager.setRecycleChildrenOnDetach(true);
		if (recycledViewPool != null) {
			getRecyclerView().setRecycledViewPool(recycledViewPool);
		}
	}

	private List<SecondCategoryEntity> prepareCategories(CategoryDetailEntity entity) throws Exception {
		getAdapter().clear();
		// The image header always ends up at adapter index 0, ahead of every group.
		getAdapter().add(createLabelViewModel(entity.getImage()));
		List<SecondCategoryEntity> list = new ArrayList<>();
		list.addAll(entity.getSecondCategoryEntities());
		// Popular categories are shown as the first group.
		if (!Collections.isEmpty(entity.getPopularsCategoryEntities())){
			SecondCategoryEntity  hotEntity = new SecondCategoryEntity(entity.getPopularsName(),entity.getPopularsCategoryEntities());
			// Example: server groups [A, B] plus popular entries give [Popular, A, B].
			list.add(0,hotEntity);
		}
		return list;
	}

	private List<BaseViewModel> createCategoryItems(SecondCategoryEntity entity) throws Exception {
		List<BaseViewModel> list = new ArrayList<>();
		// A group with no children adds no title, and its loop adds nothing, so it leaves no trace
		// in the grid.
		if (!Collections.isEmpty(entity.children)){
			list.add(createSubtitleViewModel(entity.getName()));
		}
		for (ThirdCategoryEntity model : entity.children) {
			list.add(createThirdCategoryViewModel(model));
		}
		return list;
	}

	private void addItems(List<List<BaseViewModel>> lists) throws Exception {
		for (List<BaseViewModel> viewModels : lists) {
			getAdapter().addAll(viewModels);
		}
	}

	private void onLoadFinished() throws Exception {
		getAdapter().notifyDataSetChanged();
		toggleEmptyView();
	}

	private BaseViewModel createThirdCategoryViewModel(ThirdCategoryEntity entity) {
		// A missing media object yields an empty URL rather than a null one.
		String url = entity.getMedia() != null ? entity.getMedia().url : "";
		return new CatalogContentViewModel(entity.getName(), url, entity.getId());
	}

	private BaseViewModel createSubtitleViewModel(final String title) {
		return new ClassifyTitleViewModel(title);
	}

	private BaseViewModel createLabelViewModel(String url) {
		return new ImageItemViewModel(url);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		loadData();
	}

	@Override
	public void onViewAttached(View view) {

	}
}
