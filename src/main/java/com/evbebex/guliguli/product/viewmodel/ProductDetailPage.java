/*
 * Builds a product detail screen as a list of rows. loadData fetches the product for productId,
 * buildViewModels turns it into a banner, a title row chosen by product type, dividers, a comment
 * row and a web detail row, and onDataLoaded puts them into the adapter. The fetched entity and
 * its type are kept in fields that the create helpers read, so those helpers only work after a
 * load has stored them. One cart controller is bound into the footer and given the product after
 * each successful load. A status layout, if one is set, shows loading, error and content states,
 * and a tap on it retries after an error.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.helper.MediaUrlUtil;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.product.viewmodel2.ProductActionViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductCommentViewModel;
import com.evbebex.guliguli.product.viewmodel2.ProductTitleViewModel;
import com.evbebex.guliguli.product.viewmodel2.SpellDetailTitleViewModel;
import com.evbebex.guliguli.product.viewmodel2.SpikeTitleViewModel;
import com.evbebex.guliguli.ui.item.gift.GroupBuyViewModel2;
import com.evbebex.guliguli.view.activity.PhotoPreviewActivity;
import com.evbebex.guliguli.view.widget.StatusLayout;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.base.WebPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.utils.callback.common.Action0;
import io.android.utils.util.Collections;
import io.android.utils.util.Screens;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.BannerViewModel;
import io.android.viewmodel.common.ImageViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPage extends HFSRecyclerPageViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Called once after every load attempt ends, whether it succeeded or failed; may be null.
     */
    private final Action0 onLoaded;
    private final int productId;

    public ProductDetailPage(int productId, Action0 onLoaded) {
        this.onLoaded = onLoaded;
        this.productId = productId;
    }

    /**
     * Set at the start of buildViewModels; the banner, title, info, web and photo-click helpers
     * all read it, so none of them can run before the first load.
     */
    private ProductDetailEntity productDetail;
    private String productType;
    private StatusLayout statusLayout;
    /**
     * One controller serves the page for its whole lifetime: initFooter binds it, and updateCart
     * refreshes it on every reload.
     */
    private ProductActionViewModel cartController = new ProductActionViewModel();

    /**
     * Returns this for chaining. When it is never called, error and content states are not shown.
     * It must be called before onViewAttached, or the retry click listener is never registered.
     */
    public ProductDetailPage setStatusLayout(StatusLayout statusLayout) {
        this.statusLayout = statusLayout;
        return this;
    }

    /**
     * Each image fills its banner cell, is fit-centered, and opens the preview at its own index.
     */
    protected BaseViewModel createBannerItem(MediaEntity media, int position) {
        return new ImageViewModel.Builder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .onClickListener(createPhotoClickListener(position))
                .url(media.getUrl())
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
    }

    private View.OnClickListener createPhotoClickListener(int position) {
        return v -> onPhotoClicked(position, v);
    }

    private BaseViewModel createInfoViewModel() {
        return new GroupBuyViewModel2(productDetail);
    }

    private BaseViewModel createCommentViewModel(CommentEntity comment, int count) {
        return new ProductCommentViewModel(productId, comment, count);
    }

    @Override
    public void initFooter(ViewGroup parent) {
        super.initFooter(parent);
        // Puts the cart controller's view into the footer container, below the list.
        ViewModelHelper.bind(getFooterContainer(), this, getCartController());
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Tied to this view model's lifecycle, with null results dropped. All work happens in the
        // doOn side effects; the subscriber ignores items and only prints errors. doFinally runs
        // after success and after error alike, so onLoaded and toggleEmptyView always run once per
        // request.
        ProductApi.getInstance()
                .getProductDetail2(productId)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxFilter.filterNotNull())
                .map(this::buildViewModels)
                .doOnNext(this::onDataLoaded)
                .doOnError(this::onLoadError)
                .doFinally(this::onLoadFinished)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Stores the entity and its type first, because every create helper reads these fields. A null
     * type makes the String switch throw NullPointerException, which reaches onLoadError as a
     * stream error. Unknown types fall back to the normal layout. Every branch yields six rows;
     * group_buy yields eight when the info row is included.
     */
    private List buildViewModels(ProductDetailEntity productDetail) throws Exception {
        List<BaseViewModel> models = new ArrayList<>();
        this.productDetail = productDetail;
        this.productType = productDetail.getType();
        switch (productType) {
            case "normal": {
                addNormalItems(productDetail, models);
                break;
            }
            case "spike_buy": {
                addSpikeBuyItems(productDetail, models);
                break;
            }
            case "group_buy": {
                addGroupBuyItems(productDetail, models);
                break;
            }
            default: {
                addNormalItems(productDetail, models);
                break;
            }
        }
        return models;
    }

    private void onPhotoClicked(int position, View v) {
        // Opens the preview with every media URL and the tapped index; for example, tapping the
        // third image passes 2.
        getContext().startActivity(PhotoPreviewActivity.newIntent(getContext(), MediaUrlUtil.getAllUrls(productDetail.getMedias()), position));
    }

    private void onStatusLayoutClicked(View v, String status) {
        // Only the error state triggers a retry, and taps in other states do nothing. The loading
        // state is shown before the request starts.
        if ("status_error".equalsIgnoreCase(status)) {
            statusLayout.setStatus("status_loading");
            loadData();
        }
    }

    private void addNormalItems(ProductDetailEntity productDetail, List<BaseViewModel> models) {
        models.add(createBannerViewModel());
        models.add(createTypeViewModel());
        models.add(createDividerViewModel());
        models.add(createCommentViewModel(productDetail.getComment(), productDetail.getCommentsCount()));
        models.add(createDividerViewModel());
        models.add(createDetailWebViewModel());
    }

    /**
     * Whatever value the spike title sends, the cart is marked off shelf; the argument is ignored.
     */
    private void onCartRefreshed(Boolean fresh) throws Exception {
        getCartController().setOffShelf(true);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // The isAttach check keeps a late error from touching the status layout after the page is
        // detached.
        if (statusLayout != null && isAttach()) {
            statusLayout.setStatus("status_error");
        }
    }

    private void onDataLoaded(List list) throws Exception {
        // Every branch of buildViewModels adds at least six rows, so the cart is updated on every
        // successful load.
        if (list.size() > 1) {
            updateCart();
        }
        // Replaces the list instead of appending to it, so a refresh or retry never duplicates
        // rows.
        getAdapter().clear();
        getAdapter().addAll(list);
        getAdapter().notifyDiffUtilSetDataChanged();
        if (statusLayout != null && isAttach()) {
            statusLayout.showContent();
        }
    }

    private BaseViewModel createBannerViewModel() {
        // Without media, a spacer as tall as the screen is wide takes the banner's place.
        if (Collections.isEmpty(productDetail.getMedias())) {
            return new DividerViewModel().setTopPadding(Screens.getScreenWidth(getContext()));
        }
        // The banner is square, with its height equal to the screen width, and it auto-plays.
        // Items are added in media order, each with its own index, so a tap opens the matching
        // photo.
        BannerViewModel.Builder builder = new BannerViewModel
                .Builder(this)
                .setIndicatorDrawableRes(R.drawable.selector_banner_indicator)
                .setAutoPlay(true)
                .setDurationTime(3000)
                .setBannerHeightPx(Screens.getScreenWidth(getContext()))
                .setIndicatorPaddingLeftRes(R.dimen.dp_2)
                .setIndicatorPaddingTopRes(R.dimen.dp_32)
                .setIndicatorPaddingRightRes(R.dimen.dp_2);
        int itemCount = productDetail.getMedias().size();
        for (int i = 0; i < itemCount; i++) {
            builder.addItemViewModel(createBannerItem(productDetail.getMedias().get(i), i));
        }
        return builder.build();
    }

    private void addGroupBuyItems(ProductDetailEntity productDetail, List<BaseViewModel> models) {
        models.add(createBannerViewModel());
        models.add(createTypeViewModel());
        models.add(createDividerViewModel());
        // The info row appears only when deletedAt is empty, stock is above zero and a room is
        // present. Otherwise the layout matches the other types: banner, title, comments and web
        // detail.
        if (Strings.isEmpty(productDetail.getDeletedAt()) && productDetail.getAvailableQuantity() > 0 && productDetail.getRoom() != null) {
            models.add(createInfoViewModel());
            models.add(createDividerViewModel());
        }
        models.add(createCommentViewModel(productDetail.getComment(), productDetail.getCommentsCount()));
        models.add(createDividerViewModel());
        models.add(createDetailWebViewModel());
    }

    /**
     * Chooses the title row by productType. An unknown type reaches here through addNormalItems
     * and gets a plain divider in the title slot.
     */
    private BaseViewModel createTypeViewModel() {
        switch (productType) {
            case "normal": {
                return createNormalViewModel();
            }
            case "spike_buy": {
                return createSpikeViewModel();
            }
            case "group_buy": {
                return createGroupViewModel();
            }
            default: {
                return new DividerViewModel();
            }
        }
    }

    private void addSpikeBuyItems(ProductDetailEntity productDetail, List<BaseViewModel> models) {
        models.add(createBannerViewModel());
        models.add(createTypeViewModel());
        models.add(createDividerViewModel());
        models.add(createCommentViewModel(productDetail.getComment(), productDetail.getCommentsCount()));
        models.add(createDividerViewModel());
        models.add(createDetailWebViewModel());
    }

    private BaseViewModel createNormalViewModel() {
        return new ProductTitleViewModel(productDetail);
    }

    private BaseViewModel createSpikeViewModel() {
        // The consumer handed to the spike title marks the cart off shelf when it fires.
        return new SpikeTitleViewModel(productDetail, createBooleanConsumer());
    }

    private BaseViewModel createGroupViewModel() {
        return new SpellDetailTitleViewModel(productDetail);
    }

    private Consumer<Boolean> createBooleanConsumer() {
        return b -> onCartRefreshed(b);
    }

    private BaseViewModel createDetailWebViewModel() {
        return new WebPageViewModel(productDetail.getDetailUrl());
    }

    @Override
    public void onViewAttached(View v) {
        setEnableHeaderElevation(false);
        setEnableFooterElevation(false);
        // Moves the refresh spinner's end position to 1.3 times its current value; for example,
        // 100 px becomes 130.
        getSwipeRefreshLayout().setProgressViewOffset(true, 0, (int) (getSwipeRefreshLayout().getProgressViewEndOffset() * 1.3));
        // The first load starts on attach, before the status layout's click listener is
        // registered.
        loadData();
        if (statusLayout != null) {
            statusLayout.setLayoutClickListener(this::onStatusLayoutClicked);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh fetches the whole product again and rebuilds every row.
        loadData();
    }

    private void updateCart() {
        // Hands the controller the latest entity and its type; called from onDataLoaded after
        // fields are set.
        getCartController().setProduct(productDetail, productType);
    }

    private ProductActionViewModel getCartController() {
        return cartController;
    }

    private BaseViewModel createDividerViewModel() {
        // A divider made of screen-width left padding, dp_7 top padding and a light gray
        // background.
        return new DividerViewModel()
                .setLeftPadding(Screens.getScreenWidth(getContext()))
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_7))
                .setBackgroundColor(R.color.color_f2f2f2);
    }

    private void onLoadFinished() throws Exception {
        // Runs after every attempt, so the empty view reflects the adapter's contents after both
        // success and failure.
        toggleEmptyView();
        if (onLoaded != null) {
            onLoaded.call();
        }
    }

}
