/*
 * Drives the bottom action bar of a product detail screen, including add to cart, buy now, group,
 * alone and spike purchase, like and share. setProduct fills the button texts and the sold-out and
 * off-shelf flags, reading them from the spike data in a spike scene and from stock and deletion
 * time otherwise. Each tap first passes through the login check, then records a buyType and opens
 * the stock dialog with the matching stocks and price range. A ProductParam received on the
 * "confir_attrs" bus channel is routed by that buyType either to an add-to-cart request or to
 * order creation. A shared submitting flag blocks a second request while one is running, and the
 * bus subscription is disposed in onDestroy.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ImageTextBaseBinding;
import com.evbebex.guliguli.bean.common.CommonStock;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.helper.SpikeChecker;
import com.evbebex.guliguli.helper.StockMapper;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.entity.param.ShareParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.widget.ProductStockDialog;
import com.evbebex.guliguli.view.widget.ShareDialog2;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用来显示商品底部按钮的VM
 */

public class ProductActionViewModel extends BaseViewModel<ViewInterface<ImageTextBaseBinding>> {
    public ObservableBoolean liked = new ObservableBoolean(false);
    public ObservableBoolean isGroupBuy = new ObservableBoolean(false);
    public ObservableBoolean isSpikeBuy = new ObservableBoolean(false);
    public ObservableBoolean soldOut = new ObservableBoolean(false);
    public ObservableBoolean isOffShelf = new ObservableBoolean(false);
    public ObservableBoolean isSpikeLocked = new ObservableBoolean(false);
    public ObservableField<String> buyAloneText = new ObservableField<>();
    public ObservableField<String> openGroupText = new ObservableField<>();
    private ProductDetailEntity product;
    private Disposable eventSubscription;
    /**
     * Becomes true when a cart or order request is subscribed. It is cleared in that request's
     * success callback and again in doFinally, so both an error and a disposal release it.
     */
    private boolean submitting = false;
    /**
     * Holds the button that last opened the stock dialog. It stays null until the first tap and is
     * never cleared, so later bus events reuse the last value.
     */
    private String buyType;//商品详情页的购买类型
    private List<ProductParam> params = new ArrayList<>();
    private ProductStockDialog skuDialog;

    public ProductActionViewModel() {
        // The subscription lasts as long as this view model does, so a param from the stock dialog
        // can arrive at any time after a button tap.
        this.eventSubscription = RxBus.getDefault()
                .receiveEvent(ProductParam.class, "confir_attrs")
                .doOnNext(param -> dispatchParam(param))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * 设置商品
     *
     * @param product  商品
     * @param bizScene 场景，"spike_buy" 为秒杀，"group_buy" 为拼团
     */
    public void setProduct(ProductDetailEntity product, String bizScene) {
        if (product == null) return;

        this.product = product;

        buyAloneText.set(getStringFormatArgs(R.string.str_buy_alone, product.getPrice()));
        openGroupText.set(getStringFormatArgs(R.string.str_open_group, product.getActivityPrice()));
        // The like icon shows as selected whenever the product has any like status object.
        getView().getBinding().imageView.setSelected(product.getLikeStatus() != null);
        isSpikeBuy.set("spike_buy".equals(bizScene));
        isGroupBuy.set("group_buy".equals(bizScene));
        // liked is true only in the plain scene. For example, bizScene "group_buy" makes
        // isGroupBuy true and liked false, and a null scene leaves both buy flags false and liked
        // true.
        liked.set(!isSpikeBuy.get() && !isGroupBuy.get());


        // In a spike scene, sold-out and off-shelf come from the spike data. Otherwise a product
        // is sold out when its available quantity is zero or less, and off shelf once it has a
        // deletion time.
        if (isSpikeBuy.get()) {
            updateSpikeState();
        } else {
            soldOut.set(product.getAvailableQuantity() <= 0);
            isOffShelf.set(product.getDeletedAt() != null);
        }
        // The root view becomes visible only after a non-null product is set.
        getRootView().setVisibility(View.VISIBLE);
    }

    public void setOffShelf(boolean isOffShelf) {
        this.isOffShelf.set(isOffShelf);
    }

    public void onAddToCart() {
        // Each click handler hands its submit method to the login check as the action to run, so
        // the submit methods themselves do no login checks.
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::submitAddToCart, null);
    }

    public void onBuyNow() {
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::submitBuyNow, null);
    }

    public void onShare() {
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::showShareDialog, null);
    }

    public void onLike() {
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::requestLike, null);

    }

    public void onOpenGroup() {
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::submitOpenGroup, null);
    }

    public void onBuyAlone() {
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::submitBuyAlone, null);
    }

    public void onSpikeBuy() {
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), this::submitSpikeBuy, null);
    }

    private void submitSpikeBuy() {
        // A locked spike ignores the tap and leaves buyType unchanged.
        if (isSpikeLocked.get()) return;
        this.buyType = "spike_now";
        showSkuDialog(StockMapper.spikeStocks(product), product.getPriceBetween());
    }

    private void submitBuyAlone() {
        this.buyType = "buy_alone";
        // Buying alone shows the origin price range over the non-group stocks. The other buy paths
        // show the current price range.
        showSkuDialog(StockMapper.selectStocks(product, false), product.getOriginPriceBetween());
    }

    private void submitOpenGroup() {
        this.buyType = "open_group";
        showSkuDialog(StockMapper.selectStocks(product, true), product.getPriceBetween());
    }

    private void submitBuyNow() {
        this.buyType = "buy_now";
        showSkuDialog(StockMapper.allStocks(product), product.getPriceBetween());
    }

    private void submitAddToCart() {
        this.buyType = "product_to_cart";
        showSkuDialog(StockMapper.allStocks(product), product.getPriceBetween());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_product_detail_action;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            RxBus.dispose(eventSubscription);
        }
    }

    private void showShareDialog() {
        if (product != null) {
            new ShareDialog2(getContext(), buildShareParam()).show();
        }
    }

    private ShareParam buildShareParam() {
        String imageUrl = "";
        if (product != null) {
            // The first media entry is used only when the list is non-empty and that entry is
            // non-null; otherwise the share image stays "".
            if (Collections.isNotEmpty(product.getMedias()) && product.getMedias().get(0) != null) {
                imageUrl = product.getMedias().get(0).getUrl();
            }
        }
        return new ShareParam()
                .setId(product.getId())
                .setProductName(product.getName())
                .setImage(imageUrl);
    }

    @SuppressLint("CheckResult")
    private void requestLike() {
        // The request is bound to this view model's lifecycle, and any result string counts as
        // success.
        ProductApi.getInstance().collectProduct2(product.getId())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::onLikeResult)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onLikeResult(String result) {
        // The icon state is flipped locally rather than read from the response, and the server's
        // message is shown as a toast.
        getView().getBinding().imageView.setSelected(!getView().getBinding().imageView.isSelected());
        ToastHelper.showMessage(result);
    }

    private void showSkuDialog(List<CommonStock> stocks, String priceRange) {
        // When there are no stocks, a toast replaces the dialog, but buyType has already been set
        // by the caller.
        if (Collections.isEmpty(stocks)) {
            ToastHelper.showMessage(R.string.str_no_stock_tips);
            return;
        }
        skuDialog = new ProductStockDialog(getContext(), product, stocks, getFirstImageUrl(), priceRange);
        skuDialog.show();
    }

    private String getFirstImageUrl() {
        return !Collections.isEmpty(product.getMedias()) && product.getMedias().get(0) != null ? product.getMedias().get(0).getUrl() : "";
    }

    private void dispatchParam(ProductParam param) {
        // A param that arrives before any buy button was tapped is ignored. An unknown type also
        // falls through and does nothing.
        if (buyType == null) return;
        switch (buyType) {
            case "product_to_cart":
                addToCart(param);
                break;
            case "buy_now":
                buyNow(param);
                break;
            case "open_group":
                openGroup(param);
                break;
            case "buy_alone":
                buyAlone(param);
                break;
            case "spike_now":
                spikeBuy(param);
                break;
            default:
                break;
        }
    }

    private void spikeBuy(ProductParam param) {
        createOrder(param, "spike");
    }

    private void buyAlone(ProductParam param) {
        createOrder(param, "normal");
    }

    private void openGroup(ProductParam param) {
        createOrder(param, "open");
    }

    private void buyNow(ProductParam param) {
        createOrder(param, "normal");
    }

    // 把购买类型转换成下单接口使用的类型
    private String toOrderType(String buyType) {
        switch (buyType) {
            case "open":
                return "group";
            case "spike":
                return "spike";
            case "normal":
                return "";
            default:
                return "";
        }
    }

    @SuppressLint("CheckResult")
    private void createOrder(ProductParam param, String buyType) {
        // Only the quantity and stock id are copied into a fresh param. That param is sent as a
        // one-element list.
        ProductParam param1 = new ProductParam();
        param1.setQuantity(param.getQuantity()).setStockId(param.getStockId());
        this.params = Arrays.asList(param1);
        // The params list is replaced even when a request is already running. The submitting check
        // then stops the duplicate call.
        if (submitting) {
            return;
        }
        ProductApi.getInstance().submitTypedOrder(params, toOrderType(buyType))
                .doOnSubscribe(this::onOrderSubscribed)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cartEntity -> this.onOrderCreated(buyType, cartEntity))
                .doFinally(this::onOrderFinished)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onOrderFinished() {
        submitting = false;
    }

    @SuppressLint("CheckResult")
    private void addToCart(ProductParam param) {
        if (submitting) return;
        // Unlike createOrder, the cart request sends the param exactly as it came from the bus.
        ProductApi.getInstance().addToCart(param)
                .doOnSubscribe(this::onAddToCartSubscribed)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::onAddToCartSuccess)
                .doOnError(ProductActionViewModel::showError)
                .doFinally(this::onCartRequestFinished)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onCartRequestFinished() {
        submitting = false;
    }

    private void onAddToCartSubscribed(Disposable disposable) {
        submitting = true;
    }

    private static void showError(Throwable throwable) {
        ToastHelper.showMessage(throwable.getMessage());
    }


    private void onOrderSubscribed(Disposable disposable) {
        submitting = true;
    }

    private void onAddToCartSuccess(CartEntity data) {
        submitting = false;
        dismissSkuDialog();
        // The new cart data is broadcast on the "cart_data" channel after the stock dialog is
        // dismissed.
        RxBus.getDefault().send(data, "cart_data");
        ToastHelper.showMessage(R.string.str_add_to_cart_success);
    }

    private void dismissSkuDialog() {
        if(skuDialog!=null){
            skuDialog.dismiss();
        }
    }

    private void onOrderCreated(String buyType, CartEntity data) {
        submitting = false;
        getContext().startActivity(CommitOrderActivity.newIntent(getContext(), data, buyType, 0));
    }

    private void updateSpikeState() {
        // Without spike data, the product is marked sold out and not off shelf.
        if (product.getSpikeBuy() == null) {
            //没有秒杀
            soldOut.set(true);
            isOffShelf.set(false);
        } else {
            soldOut.set(SpikeChecker.isSpikeAvailable(product));
            // For example, an end time of 1000 and a server time of 1200 seconds mark the spike as
            // off shelf.
            isOffShelf.set(getSpikeEndAt() < ServerTime.getCurrentSeconds());
        }
    }

    /**
     * Returns 0 when the product or its spike data is missing, so any positive server time then
     * counts as past the end.
     */
    private long getSpikeEndAt() {
        if (this.product != null && product.getSpikeBuy() != null) {
            return this.product.getSpikeBuy().getEndAt();
        }
        return 0;
    }


    public void showSoldOut() {
        ToastHelper.showMessage(R.string.sell_out);
    }

    public void showAlreadyObtained() {
        ToastHelper.showMessage(R.string.str_already_obtained_tips);
    }
}
