/*
 * Shows one brand topic as a grid list, with every request keyed by the topic id taken in the
 * constructor. loadData concatenates the topic's banner carousel, its topic modules and the first
 * page of recommended products. addTopicPageItems then merges the banner with the first module
 * into one header row and puts a title and divider before the first product. Load-more fetches
 * further recommended pages for the same topic id and appends them, while refresh resets paging
 * and rebuilds the whole list.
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
import com.evbebex.guliguli.bean.common.TopicMoudleEntity;
import com.evbebex.guliguli.bean.home.BannerEntity;
import com.evbebex.guliguli.bean.home.TopicEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.viewmodel.common.ProductListFootViewModel;
import com.evbebex.guliguli.viewmodel.common.NetworkErrorViewModel;
import com.evbebex.guliguli.ui.item.BannerBrandViewModel;
import com.evbebex.guliguli.product.list.TopicModuleViewModel;
import com.evbebex.guliguli.product.list.HomeTitleViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SpecialActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.common.ResHelper;
import io.android.utils.util.Collections;
import io.android.utils.util.log.Logger;
import io.android.viewmodel.common.BannerViewModel;
import io.android.viewmodel.common.ImageViewModel;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

/**
 * Function: 品牌专题
 */

public class HomeTopicPage extends LazyHFSRecyclerViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Stays 0 when the constructor receives a null topic, and that 0 is then sent with every
     * request.
     */
    private int topicId;
    private final TopicEntity topic;

    public HomeTopicPage(TopicEntity topic) {
        super(false);
        this.topic = topic;
        if (this.topic != null) {
            this.topicId = this.topic.id;
        }
    }

    @Override
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        return RecyclerViewModel.gridLayout(getContext(), 2, 1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // concat keeps the order banner group, modules, products, which addTopicPageItems relies
        // on. toList emits one list only after all three complete, so an error in any source goes
        // to oHandleError rather than producing a partial list. observeOn sits below doOnNext and
        // doOnTerminate, so only the subscriber callbacks move to the main thread; those two steps
        // run on the thread the upstream emits on.
        Observable.concat(
                loadTopicBanners(),
                loadTopicModules(),
                loadNextPage()
        )
                .toList().toObservable()
                .compose(RxStatus.oHandleError(this))
                .doOnNext(this::addTopicPageItems)
                .doOnTerminate(this::refreshEmptyState)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Called through doOnTerminate, so the list is redrawn and the empty view updated on error as
     * well as on completion; addTopicPageItems itself never notifies the adapter.
     */
    private void refreshEmptyState() throws Exception {
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @SuppressLint("CheckResult")
    public Observable<BaseViewModel> loadNextPage() {
        // Emits the products one at a time, so loadData's concat can mix them with the banner and
        // module items before toList.
        return loadPage();
    }

    /**
     * Pulls the first banner group and the first module out of the list and adds them as one
     * merged header row. For example, [banner, M1, M2, P1] drops the banner, then M1, adds the
     * merged row and stops, leaving [M2, P1]. If only one of the two is present, it is still
     * removed, but no header is added.
     */
    private void addTopicPageItems(List<BaseViewModel> baseViewModels) throws Exception {
        getAdapter().clear();
        BannerViewModel bannerViewModel = null;
        TopicModuleViewModel moduleViewModel = null;
        Iterator<BaseViewModel> iterator = baseViewModels.iterator();
        while (iterator.hasNext()) {
            BaseViewModel next = iterator.next();
            if (next instanceof BannerViewModel) {
                bannerViewModel = (BannerViewModel) next;
                iterator.remove();
            }
            if (next instanceof TopicModuleViewModel) {
                moduleViewModel = (TopicModuleViewModel) next;
                iterator.remove();
            }

            // banner and first topic module are merged into one header item
            if (moduleViewModel != null && bannerViewModel != null) {
                getAdapter().add(createBannerTopic(bannerViewModel, moduleViewModel));
                break;
            }
        }

        // The title and divider go before the first product only when the list is non-empty and
        // does not start with a network error row. For example, [M2, P1, P2] becomes [M2, title,
        // divider, P1, P2]. The break is required: after the inserts, P1 sits at i + 2, so the
        // loop would reach it again and keep inserting.
        if (!Collections.isEmpty(baseViewModels) && !(baseViewModels.get(0) instanceof NetworkErrorViewModel)) {
            for (int i = 0; i < baseViewModels.size(); i++) {
                BaseViewModel viewModel = baseViewModels.get(i);
                if (viewModel instanceof ProductViewModel) {
                    baseViewModels.add(i, createDivider());
                    baseViewModels.add(i, createTitle(getStrings(R.string.str_recommend_for_u), ""));
                    break;
                }
            }
        }
        getAdapter().addAll(baseViewModels);
        // The footer is added when the first page loaded is already the last page.
        if (isLastPage()) {
            getAdapter().add(createFootTip());
        }
    }

    @SuppressLint("CheckResult")
    private Observable<BaseViewModel> loadTopicBanners() {
        // A group is built even for zero banners, because toList then emits an empty list and
        // createBannerGroup adds a placeholder slide.
        return CommonApi.getInstance().getBanners2(String.valueOf(topicId))
                .compose(RxCollections.emitItems())
                .map(this::createBannerItem).toList().toObservable().map(this::createBannerGroup);
    }

    /**
     * Uses the same carousel setup as the today tab, except that the indicator is hidden.
     */
    private BaseViewModel createBannerGroup(List<BaseViewModel> bannerViewModels) throws Exception {
        BannerViewModel.Builder builder = new BannerViewModel.Builder(this)
                .setBannerHeightRes(R.dimen.dp_200)
                .setAutoPlay(true)
                .setIndicatorDrawableRes(R.drawable.selector_home_banner_indicator)
                .setIndicatorWidthRes(R.dimen.dp_9)
                .setIndicatorHeightRes(R.dimen.dp_9)
                .setIndicatorSpaceRes(R.dimen.dp_5)
                .setIndicatorLocation(2)
                .setDurationTime(3000)
                .setIndicatorPaddingRightRes(R.dimen.dp_25)
                .setIndicatorVisible(false);
        for (int i = 0; i < bannerViewModels.size(); i++) {
            builder.addItemViewModel(bannerViewModels.get(i));
        }
        if (Collections.isEmpty(bannerViewModels)) {
            builder.addItemViewModel(createBannerItem((BannerEntity) null));
        }
        return builder.build();
    }

    private Observable<TopicModuleViewModel> loadTopicModules() {
        // Empty module lists are dropped before their items are emitted, and hasProducts skips
        // modules left without products. Every TopicModuleViewModel emitted therefore has at least
        // one non-null product.
        return CommonApi.getInstance().getTopicMoudles2(topicId)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .filter(HomeTopicPage::hasProducts)
                .map(this::createTopicModule);
    }

    /**
     * Removes null products from the entity's own list as a side effect, then keeps the entity
     * only if any remain. For example, [p1, null] becomes [p1] and passes, while [null] becomes
     * empty and fails. Iterator.remove is used so that removing during the loop does not throw
     * ConcurrentModificationException.
     */
    private static boolean hasProducts(TopicMoudleEntity entity) throws Exception {
        Iterator<ProductEntity> it = entity.getProducts().iterator();
        while (it.hasNext()) {
            ProductEntity p = it.next();
            if (p == null) {
                it.remove();
            }
        }
        return !Collections.isEmpty(entity.getProducts());
    }

    /**
     * A null entity gives a placeholder slide whose clicks onBannerClick ignores.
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
     * Jump type 1 opens product detail and 2 opens the special screen, both using getProductId as
     * the id. Any other type, or a null entity, does nothing.
     */
    private void onBannerClick(BannerEntity entity, View v) {
        if (entity == null) {
            return;
        }
        Intent intent;
        if (entity.getJumpType() == 1) {
            intent = ProductDetailActivity.newIntent(getContext(), entity.getProductId());
            getContext().startActivity(intent);
        } else if (entity.getJumpType() == 2) {
            intent = SpecialActivity.createIntent(getContext(), entity.getProductId());
            getContext().startActivity(intent);
        }
    }

    public Observable<BaseViewModel> loadPage() {
        // Requests this topic's recommended page at the current getPage and emits each product as
        // its own ProductViewModel.
        return ProductApi.getInstance().getRecommendedProducts(topicId, getPage())
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createProductItem);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMoreRecommend();
    }

    @SuppressLint("CheckResult")
    public void loadMoreRecommend() {
        Logger.e("loadMoreRecommend:CheckResult");
        // Here observeOn comes before doOnNext, so appendRecommendItems runs on the main thread.
        loadPage().toList().toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::appendRecommendItems)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void appendRecommendItems(List<BaseViewModel> baseViewModels) throws Exception {
        // Appends products without a title, divider or footer; onFinishLoadMore receives the
        // last-page flag.
        getAdapter().addAll(baseViewModels);
        getAdapter().onFinishLoadMore(isLastPage());
        getAdapter().notifyDiffUtilSetDataChanged();
    }

    private TopicModuleViewModel createTopicModule(TopicMoudleEntity topicMoudleEntity) {
        return new TopicModuleViewModel(topicMoudleEntity);
    }

    private BaseViewModel createBannerTopic(BannerViewModel bannerViewModel, TopicModuleViewModel topicModuleViewModel) {
        // Combines the carousel and the first module into the single header row that
        // addTopicPageItems places first.
        return new BannerBrandViewModel(bannerViewModel, topicModuleViewModel);
    }

    private BaseViewModel createTitle(String title, String desc) {
        return new HomeTitleViewModel(title, desc);
    }

    private BaseViewModel createDivider() {
        return new DividerViewModel()
                .setBackgroundColor(R.color.transparent)
                .setLeftPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_1))
                .setTopPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_12));
    }

    private BaseViewModel createFootTip() {
        return new ProductListFootViewModel().setText(getStrings(R.string.str_home_foot_tip));
    }

    private BaseViewModel createProductItem(ProductEntity productEntity) {
        return new ProductViewModel(productEntity);
    }

    @Override
    public void onViewAttached(View view) {
        getSwipeRefreshLayout().setRefreshing(false);
        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerViewModel().getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Products take 1 span; the merged header, remaining modules, titles, dividers,
                // the footer and out-of-range positions take 2.
                if (position >= 0 && position < getAdapter().size()
                        && getAdapter().get(position) instanceof ProductViewModel) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // pageReset runs before loadData, so the rebuilt list is requested with the reset page
        // state.
        pageReset();
        loadData();
    }
}
