/*
 * Builds the home "today" tab as one grid list put together from four requests. loadData chains
 * the banner carousel, the topic modules, a recommended section and the first page of popular
 * products with concat, so they arrive in that order. It then collects them into one list that
 * replaces the adapter contents. Load-more fetches further popular-product pages through loadPage
 * and appends them, while refresh resets paging and repeats the full load. isLastPage decides when
 * the footer tip is added and what onFinishLoadMore receives, and onViewAttached gives product
 * cells one span and every other row two.
 */
package com.evbebex.guliguli.home.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.Constants;
import com.evbebex.guliguli.bean.common.TopicMoudleEntity;
import com.evbebex.guliguli.bean.home.BannerEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.viewmodel.common.ProductListFootViewModel;
import com.evbebex.guliguli.product.list.HomeBannerViewModel;
import com.evbebex.guliguli.product.list.TopicModuleViewModel;
import com.evbebex.guliguli.product.list.HomeTitleViewModel;
import com.evbebex.guliguli.product.list.ProductListViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.AdapterSpacingDecoration;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SpecialActivity;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.common.ResHelper;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.BannerViewModel;
import io.android.viewmodel.common.ImageViewModel;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * Function: “今日开抢” Tab
 */

public class HomeTodayPage extends LazyHFSRecyclerViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    public HomeTodayPage() {
        super(true);
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        // The grid built here gets its span size lookup later, in onViewAttached, where products
        // take 1 span and every other row takes 2.
        return RecyclerViewModel.gridLayout(getContext(), 2, 1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // concat subscribes to each source only after the previous one completes, so the items
        // keep the order banners, topics, recommended section, popular products. toList waits for
        // all four and emits a single list, so an error from any source goes to oHandleError
        // instead of producing a partial list. doFinally stops the refresh spinner whether the
        // chain completes, fails or is disposed.
        Observable.concat(
                loadTodayBanners(),
                loadTodayTopics(),
                loadRecommendSection(),
                loadNextPage()
        ).toList().toObservable()
                .compose(RxStatus.oHandleError(this))
                .doOnNext(this::addTodayItems)
                .doFinally(this::refreshSwipe)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(this.getClass().getSimpleName() + "--pageHomeTodayViewModel--"));
    }

    private void refreshSwipe() throws Exception {
        getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Clears before adding because the incoming list already holds every section from loadData.
     * The footer tip is appended only when the popular-product page just loaded was the last one,
     * and onFinishLoadMore receives that same flag.
     */
    private void addTodayItems(List<BaseViewModel> baseViewModels) throws Exception {
        getAdapter().clear();
        getAdapter().addAll(baseViewModels);
        if (isLastPage()) {
            getAdapter().add(createFootTip());
        }
        getAdapter().notifyDiffUtilSetDataChanged();
        getAdapter().onFinishLoadMore(isLastPage());
        toggleEmptyView();
    }

    private BaseViewModel createFootTip() {
        return new ProductListFootViewModel().setText(getStrings(R.string.str_home_foot_tip));
    }

    @SuppressLint("CheckResult")
    private Observable<BaseViewModel> loadTodayBanners() {
        // toList emits even when no banners come back, so the carousel is always built, falling
        // back to one placeholder slide in createBannerGroup. The result is wrapped in a
        // HomeBannerViewModel as the first row.
        return CommonApi.getInstance().getBanners2("1")
                .compose(RxCollections.emitItems())
                .map(this::toBannerItem)
                .toList().toObservable()
                .map(this::createBannerGroup)
                .map(this::createBannerModel)
                .compose(RxFilter.filterNotNull());
    }

    private BaseViewModel toBannerItem(BannerEntity bannerEntity) throws Exception {
        return createBannerItem(bannerEntity);
    }

    private BannerViewModel createBannerGroup(List<BaseViewModel> bannerViewModels) throws Exception {
        BannerViewModel.Builder builder = new BannerViewModel.Builder(this)
                .setBannerHeightRes(R.dimen.dp_200)
                .setIndicatorDrawableRes(R.drawable.selector_home_banner_indicator)
                .setIndicatorWidthRes(R.dimen.dp_9)
                .setIndicatorHeightRes(R.dimen.dp_9)
                .setIndicatorSpaceRes(R.dimen.dp_5)
                .setAutoPlay(true)
                .setIndicatorLocation(2)
                .setDurationTime(3000)
                .setIndicatorPaddingRightRes(R.dimen.dp_25);
        for (int i = 0; i < bannerViewModels.size(); i++) {
            builder.addItemViewModel(bannerViewModels.get(i));
        }
        // An empty carousel is avoided by adding one slide made from a null entity;
        // createBannerItem accepts null, and onBannerClick returns at once for it.
        if (Collections.isEmpty(bannerViewModels)) {
            builder.addItemViewModel(createBannerItem((BannerEntity) null));
        }
        return builder.build();
    }

    private HomeBannerViewModel createBannerModel(BannerViewModel bannerGroup) {
        return new HomeBannerViewModel(bannerGroup);
    }

    private Observable<BaseViewModel> loadRecommendSection() {
        // The two integer arguments are fixed, so unlike loadPage this request does not follow
        // getPage. buildRecommendSection turns the page into two rows, which emitItems then emits
        // one by one.
        return ProductApi.getInstance().getRecommendedProducts(1, 1)
                .map(this::buildRecommendSection)
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull());
    }

    private List<BaseViewModel> buildRecommendSection(PagePhpDTO<ProductEntity> pageDto) throws Exception {
        // Arrays.asList gives a fixed-size list, so nothing may be inserted into it the way
        // prependOpenToday inserts. The title comes first, and the whole product page goes into
        // one ProductListViewModel row together with the page's last-page flag.
        List<BaseViewModel> result = Arrays.asList(
                createTitle(getStrings(R.string.str_home_recommend_title), getStrings(R.string.str_home_recommend_desc)),
                createProductGrid(pageDto.getData(), pageDto.isLastPage())
        );
        return result;
    }

    private Observable<BaseViewModel> loadTodayTopics() {
        // Each topic entity becomes one TopicModuleViewModel. toList emits even for zero topics,
        // so the title and divider from prependOpenToday still appear when there are no topic
        // rows.
        return CommonApi.getInstance().getSpikes2()
                .compose(RxVMLifecycle.bindViewModel(this))
                .map(this::createTodayTopic)
                .toList().toObservable()
                .map(this::prependOpenToday)
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull());
    }


    /**
     * Inserting both at index 0 puts the later insert first: [A, B] becomes [divider, A, B] and
     * then [title, divider, A, B]. The list being changed is the one toList produced, which RxJava
     * builds as an ArrayList.
     */
    private List<BaseViewModel> prependOpenToday(List<BaseViewModel> baseViewModels) throws Exception {
        baseViewModels.add(0, createDivider());
        baseViewModels.add(0, createTitle(getStrings(R.string.str_open_today_title), getStrings(R.string.str_open_today)));
        return baseViewModels;
    }

    private BaseViewModel createDivider() {
        return new DividerViewModel()
                .setBackgroundColor(R.color.transparent)
                .setLeftPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_1))
                .setTopPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_12));
    }

    /**
     * A null entity yields a placeholder slide; its click listener is still created, but
     * onBannerClick ignores it.
     */
    protected BaseViewModel createBannerItem(BannerEntity bannerEntity) {
        return new ImageViewModel.Builder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .url(bannerEntity != null ? bannerEntity.getImage() : "")
                .onClickListener(createBannerClickListener(bannerEntity))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    private View.OnClickListener createBannerClickListener(final BannerEntity entity) {
        return v -> onBannerClick(entity, v);
    }

    /**
     * Only the product and venue jump types open a screen, and both pass getProductId as the
     * target id. Any other jump type does nothing.
     */
    private void onBannerClick(BannerEntity entity, View v) {
        if (entity == null) {
            return;
        }
        Intent intent;
        if (entity.getJumpType() == Constants.JUMP_TYPE_PRODUCT) {
            intent = ProductDetailActivity.newIntent(getContext(), entity.getProductId());
            getContext().startActivity(intent);
        } else if (entity.getJumpType() == Constants.JUMP_TYPE_VENUE) {
            intent = SpecialActivity.createIntent(getContext(), entity.getProductId());
            getContext().startActivity(intent);
        }
    }

    /**
     * Requests the popular-product page chosen by getPage and emits it as one list of
     * ProductViewModel items. It is shared by the first load, through loadNextPage, and by
     * load-more, which appends the items without a section title.
     */
    public Observable<List<BaseViewModel>> loadPage() {
        return ProductApi.getInstance().getPopularProducts(getPage())
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createProductItem)
                .toList()
                .toObservable();
    }

    @SuppressLint("CheckResult")
    public Observable<BaseViewModel> loadNextPage() {
        // The hot-sell title and divider are prepended only here. They therefore appear once, at
        // the top of the section, while the pages appended later by loadMoreRecommend carry
        // products only.
        return loadPage()
                .map(this::prependHotSell)
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMoreRecommend();
    }

    @SuppressLint("CheckResult")
    public void loadMoreRecommend() {
        // Unlike loadData, this does not clear the adapter or touch the refresh spinner; it only
        // appends the next page.
        loadPage()
                .doOnNext(this::appendMoreItems)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void appendMoreItems(List<BaseViewModel> baseViewModels) throws Exception {
        // Mirrors addTodayItems without the clear: the footer tip follows the final page, and
        // onFinishLoadMore receives the same last-page flag.
        getAdapter().addAll(baseViewModels);
        if (isLastPage()) {
            getAdapter().add(createFootTip());
        }
        getAdapter().onFinishLoadMore(isLastPage());
        getAdapter().notifyDiffUtilSetDataChanged();
    }

    private List<BaseViewModel> prependHotSell(List<BaseViewModel> baseViewModels) throws Exception {
        baseViewModels.add(0, createDivider());
        baseViewModels.add(0, createTitle(getStrings(R.string.str_home_hot_sell_title), getStrings(R.string.str_home_hot_sell_desc)));
        return baseViewModels;
    }

    private BaseViewModel createTitle(String title, String desc) {
        return new HomeTitleViewModel(title, desc);
    }

    private BaseViewModel createProductGrid(List<ProductEntity> data, boolean lastPage) {
        return new ProductListViewModel(data, lastPage);
    }

    @SuppressLint("SimpleDateFormat")
    private BaseViewModel createTodayTopic(TopicMoudleEntity topicMoudleEntity) {
        // Passes the topic's end time to the view model alongside the entity.
        return new TopicModuleViewModel(topicMoudleEntity, topicMoudleEntity.getEndAt());
    }

    private BaseViewModel createProductItem(ProductEntity productEntity) {
        return new ProductViewModel(productEntity);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // pageReset runs before loadData, so the rebuilt list is requested with the reset page
        // state and then replaces everything in addTodayItems.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerViewModel().getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Product cells take 1 span, while titles, dividers, the banner, topics, the
                // footer and any out-of-range position take 2. For example, rows [title, divider,
                // P1, P2] get spans 2, 2, 1, 1.
                if (position >= 0 && position < getAdapter().size()
                        && getAdapter().get(position) instanceof ProductViewModel) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // The count check stops repeated attaches from stacking a second spacing decoration.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new AdapterSpacingDecoration(getAdapter()));
        }
    }

}
