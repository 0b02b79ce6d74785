/*
 * Shows every product of every gift in one container, with a divider above each gift's products. A
 * loading flag is fed from a server check that the constructor starts. Products are drawn on
 * attach after the container is cleared, and hasGifts records whether the given list had any gift.
 * A caller-supplied action can be run on demand, and diffing compares the gift lists.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.view.LayoutInflater;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.GiftExchangeItemBinding;
import com.evbebex.guliguli.entity.GiftEntity;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.aftersale.ProductExchangeViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class GiftProductListViewModel extends BaseViewModel<ViewInterface<GiftExchangeItemBinding>> implements IDiffComparator {
    private LayoutInflater inflater;
    private List<GiftEntity> gifts;
    private Action disposable;
    /**
     * Starts true. updateLoading stores the inverse of each flag the server sends, so a true reply
     * sets it to false.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);
    /**
     * Starts true, and the constructor then sets it to whether the gift list has any element.
     */
    public ObservableBoolean hasGifts = new ObservableBoolean(true);

    public GiftProductListViewModel(List<GiftEntity> gifts) {
        // The request starts before gifts is stored. updateLoading changes only the loading flag,
        // so this order does not affect the list.
        loadGiftStatus();
        this.gifts = gifts;
        if (!Collections.isEmpty(gifts))
            hasGifts.set(true);
        else
            hasGifts.set(false);
    }

    /**
     * Inflated without attaching, so the caller adds the view. The product model is built with
     * selected as given and with setSelected(!hasGifts).
     */
    private View createProductView(GiftEntity gift, int position, boolean selected) {
        View view = inflater.inflate(R.layout.item_product_exchange, getView().getBinding().productContainer, false);
        ViewModelHelper.bind(DataBindingUtil.bind(view), this,
                new ProductExchangeViewModel(gift.getProducts().get(position), selected, gift.getRule())
                        .setSelected(!hasGifts.get()));
        return view;
    }

    /**
     * One divider is bound before the gift's products and none between them. Every product is
     * created with selected set to true.
     */
    private void addGiftProducts(GiftEntity giftEntity) throws Exception {
        ViewModelHelper.bind(getView().getBinding().productContainer, createDividerModel());
        for (int i = 0; i < giftEntity.getProducts().size(); i++)
            getView().getBinding().productContainer.addView(createProductView(giftEntity, i, true));
    }

    private void updateLoading(Boolean isLoading) throws Exception {
        loading.set(!isLoading);
    }

    @SuppressLint("CheckResult")
    private void loadGiftStatus() {
        // Each emitted boolean drives the loading flag. Errors are printed with the tag, not
        // rethrown.
        CommonApi.getInstance().isGetRegisterGift2()
                .doOnNext(loading -> updateLoading(loading))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--isGetGift--"));
    }

    @SuppressLint("CheckResult")
    private void loadGifts() {
        // Each GiftEntity reaches addGiftProducts on its own, so that method runs once per emitted
        // gift. The chain is tied to this view model through RxVMLifecycle.
        io.reactivex.Observable.just(gifts)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .doOnNext(gift -> addGiftProducts(gift))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--initView--"));
    }

    private BaseViewModel createDividerModel() {
        return new DividerViewModel()
                .setBackgroundColor(R.color.color_E7E7E7)
                .setLeftPadding(-1)
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_1))
                .setRightRes(R.dimen.dp_15)
                .setBottomRes(R.dimen.dp_15);
    }

    /**
     * Stores the action for runAction and returns this for chaining. A later call replaces the
     * earlier action.
     */
    public GiftProductListViewModel setAction(Action action) {
        this.disposable = action;
        return this;
    }

    /**
     * Does nothing when no action is set. An exception thrown by the action is printed and
     * swallowed, so callers never see it.
     */
    public void runAction() {
        if (disposable != null) {
            try {
                disposable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Precondition: this item's gifts is non-null. Equality follows List.equals: same size and
     * equal elements in order.
     */
    public boolean isSameGifts(GiftProductListViewModel model) {
        return getGifts().equals(model.getGifts());
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gift_exchange;
    }

    @Override
    public void onViewAttached(View view) {
        // Runs on each attach. The inflater is set first because product views need it, and then
        // the container is emptied so views from an earlier attach are not duplicated when
        // loadGifts adds them again.
        inflater = LayoutInflater.from(getContext());
        getView().getBinding().productContainer.removeAllViews();
        loadGifts();
    }

    @Override
    public boolean isDataEquals(Object obj) {
        return isSameGifts((GiftProductListViewModel) obj);
    }

    public GiftProductListViewModel asCompareKey() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return asCompareKey();
    }
}
