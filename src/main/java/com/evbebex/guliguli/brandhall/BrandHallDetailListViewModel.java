/*
 * Shows one brand hall as a two-column grid: three full-width header rows (banner image, company
 * info, description text) followed by product cells, two per row. loadData concatenates the detail
 * request with a product page request, joins the two resulting lists into one, and replaces the
 * adapter contents. onLoadMore requests only products and appends them. The span lookup and the
 * spacing decoration both depend on every product row being a ProductViewModel placed after
 * exactly three header rows. The brand name from the detail response is written into the title
 * field supplied by the creator.
 */
package com.evbebex.guliguli.brandhall;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.brand.BrandHallDetailEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.helper.MediaUrlUtil;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.util.GridPositions;
import io.android.viewmodel.common.ImageViewModel;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BrandHallDetailListViewModel extends HFSRecyclerPageViewModel {

    private int brandHallId;

    /**
     * Assigned in buildHeaderItems before the three create methods run, because each of them reads
     * it.
     */
    private BrandHallDetailEntity brandHallDetail;

    /**
     * Shared with the creator, which reads the same field; it is set to the brand name each time
     * the detail loads.
     */
    public ObservableField<String> title;

    public BrandHallDetailListViewModel(int brandHallId, ObservableField<String> title) {
        this.brandHallId = brandHallId;
        this.title = title;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        super.loadData();
        // concat subscribes to the detail request first, so toList yields [headerItems,
        // productItems] in that order. mergeFirstTwoLists relies on that order and needs each
        // observable to emit one list.
        Observable.concat(loadDetailItems(), loadProductItems(brandHallId))
                .toList()
                .map((Function<List, List>) lists -> mergeFirstTwoLists(lists))
                .doOnSuccess(this::replaceItems)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLoadMore() {
        super.onLoadMore();
        // Only product rows are fetched here, so the header rows already in the adapter stay as
        // they are.
        loadProductItems(brandHallId)
                .doOnNext(this::appendItems)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private Observable<List<BaseViewModel>> loadDetailItems() {
        // The detail response is turned into the three header rows by buildHeaderItems.
        return CommonApi.getInstance().getBrandHallDetail2(brandHallId)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxFilter.filterNotNull())
                .map(this::buildHeaderItems);
    }

    /**
     * The add order fixes the headers at adapter positions 0, 1 and 2, which GridSpacingDecoration
     * subtracts before it does its row and column math.
     */
    private List buildHeaderItems(BrandHallDetailEntity brandHallDetail) throws Exception {
        this.brandHallDetail = brandHallDetail;
        title.set(this.brandHallDetail.name);
        List<BaseViewModel> items = new ArrayList<>();
        items.add(createBannerViewModel());
        items.add(createInfoViewModel());
        items.add(createDescriptionViewModel());

        return items;
    }

    private Observable<List<BaseViewModel>> loadProductItems(int brandId) {
        // The page of product entities is split into single items, each one wrapped in a
        // ProductViewModel, then collected back into one list so it can be appended in one step.
        return ProductApi.getInstance().getProductsByBrand(brandId, getPage())
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(this::createProductViewModel)
                .toList()
                .toObservable();
    }

    private BaseViewModel createProductViewModel(ProductEntity productEntity) {
        return new ProductViewModel(productEntity);
    }

    private BaseViewModel createBannerViewModel() {
        return new ImageViewModel.Builder()
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(R.dimen.dp_187)
                .url(MediaUrlUtil.getUrlByKey(brandHallDetail.getMedias(), "background_image"))
                .build();
    }

    private BaseViewModel createInfoViewModel() {
        return new BrandCompanyViewModel(brandHallDetail);
    }

    private BaseViewModel createDescriptionViewModel() {
        return new TextViewModel.Builder()
                .content(brandHallDetail.getDesc())
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginLeftRes(R.dimen.dp_15)
                .marginRightRes(R.dimen.dp_15)
                .textSizeRes(R.dimen.font_13)
                .textColorRes(R.color.color_252525)
                .build();
    }

    /**
     * Appends the second list onto the first in place and returns that first list. Example:
     * [[banner, info, desc], [p1, p2]] becomes [banner, info, desc, p1, p2]. Any list after index
     * 1 is ignored.
     */
    private static List mergeFirstTwoLists(List<List> list) throws Exception {
        list.get(0).addAll(list.get(1));
        return list.get(0);
    }

    private void appendItems(List items) throws Exception {
        getAdapter().addAll(items);
        getAdapter().notifyDiffUtilSetDataChanged();
        // isLastPage tells the adapter whether more pages may follow.
        getAdapter().onFinishLoadMore(isLastPage());
    }

    private void replaceItems(List items) throws Exception {
        // Clearing first keeps a refresh from duplicating the headers and products that were
        // already shown.
        getAdapter().clear();
        getAdapter().addAll(items);
        getAdapter().onFinishLoadMore(isLastPage());
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        // Two columns. The span lookup set in onViewAttached gives each row either 1 or 2 of them.
        return RecyclerViewModel.gridLayout(getContext(), 2, 1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is reset before loadData, so the product request starts again from the first
        // page, which matches replaceItems clearing the list.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);

        // This runs only while the list has no child views, so attaching again after rows are
        // shown does not stack a second decoration or replace the lookup.
        if (getRecyclerView().getChildCount() == 0) {
            getRecyclerView().addItemDecoration(new GridSpacingDecoration());
            GridLayoutManager gridLayoutManager = (GridLayoutManager) getRecyclerViewModel().getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Products take one of the two spans, so they sit two per row. Headers and any
                    // position outside the adapter take the full width.
                    if (position >= 0 && position < getAdapter().size() && getAdapter().get(position) instanceof ProductViewModel) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int topOffset;

        private int sideOffset;

        public GridSpacingDecoration() {
            // Both offsets are read once, when the decoration is created.
            topOffset = getDimensionPixelOffsets(R.dimen.dp_17);
            sideOffset = getDimensionPixelOffsets(R.dimen.dp_3);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0 && position < getAdapter().size() && getAdapter() != null && getAdapter().get(position) instanceof ProductViewModel) {
                // skip the three header items (banner, info, description)
                position = position - 3;
                // Example: adapter positions 3 and 4 become product indexes 0 and 1, which form
                // the first row and so get topOffset.
                if (GridPositions.isFirstLine(position, 2)) {
                    outRect.top = topOffset;
                } else {
                    outRect.top = 0;
                }


                // The left column gets the doubled side offset on its outer left edge, and the
                // right column gets it on its outer right edge. Example: adapter position 5
                // becomes index 2, which is in the left column.
                if (GridPositions.isLeft(position, 2)) {
                    outRect.left = sideOffset * 2;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = sideOffset * 2;
                }

                // Products are counted as the adapter size minus the three headers, so only the
                // final product row gets the bottom offset.
                if (GridPositions.isLastLine(position, getAdapter().size() - 3, 2)) {
                    outRect.bottom = sideOffset;
                } else {
                    outRect.bottom = 0;
                }
            }
        }
    }
}
