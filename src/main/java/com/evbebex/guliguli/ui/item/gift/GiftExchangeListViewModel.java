/*
 * Lists exchangeable gifts, moves gifts the user has already exchanged into a separate section,
 * and lets the user submit an exchange order. On attach it fetches the exchanged gift ids from
 * CommonApi. Storing them triggers refresh, which rebuilds the product container from the full
 * gift list: remaining gifts come first, each product preceded by a divider, and then a header and
 * the exchanged gifts. Products whose gift rule equals the nearest rule at or below currentRule
 * are marked selected. Tapping a product submits that gift's order and opens the commit order
 * screen with the returned cart.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ExchangeItemBinding;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.GiftEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.aftersale.ProductExchangeViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.TextViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftExchangeListViewModel extends BaseViewModel<ViewInterface<ExchangeItemBinding>> implements IDiffComparator {
    /**
     * Read each time a product model is built. While it is false, products are created with
     * setSelected(true). No code here sets it to true.
     */
    public ObservableBoolean canExchange = new ObservableBoolean(false);
    private LayoutInflater inflater;
    /**
     * Threshold that findNearestRule compares against gift rules. A value of 0 makes
     * findNearestRule return 0.
     */
    private int currentRule;
    private List<Integer> exchangedIds = new ArrayList<>();
    private List<GiftEntity> exchangedGifts = new ArrayList<>();
    /**
     * Private copy of the constructor list. Each refresh restores gifts from it, so gifts removed
     * by filterExchanged come back for the next pass.
     */
    private List<GiftEntity> allGifts = new ArrayList<>();
    private List<ProductParam> productParams = new ArrayList<>();
    /**
     * The caller's own list. refresh clears, refills and filters it in place, and getGifts and
     * isSameGifts expose and compare it.
     */
    private List<GiftEntity> gifts;

    public GiftExchangeListViewModel(List<GiftEntity> giftEntities, int currentRule) {
        this.currentRule = currentRule;
        this.allGifts.addAll(giftEntities);
        this.gifts = giftEntities;
    }

    // Binary search over gifts sorted by rule: the exact rule, else the largest one below it
    private int findNearestRule(List<GiftEntity> rules, int currentRule) {
        // Precondition: rules must be sorted by ascending rule. Example with rules 100, 200, 300
        // and currentRule 250: index 1 holds 200, which is below 250, so start becomes 2. Index 2
        // holds 300, which is above 250, so end becomes 1. The loop ends and rules[1], which is
        // 200, is returned.
        if (currentRule == 0)
            return 0;
        int start = 0;
        int end = rules.size() - 1;
        while (start <= end) {
            int index = start + (end - start) / 2;
            if (rules.get(index).getRule() == currentRule)
                return rules.get(index).getRule();
            else if (rules.get(index).getRule() > currentRule)
                end = index - 1;
            else
                start = index + 1;
        }
        // end below zero means every rule exceeds currentRule. For example, rules 100 and 200 with
        // currentRule 50 give end = -1, so 0 is returned.
        if (end < 0)
            return 0;
        return rules.get(end).getRule();
    }

    /**
     * Inflated without attaching, so the caller adds the view itself. onViewAttached must already
     * have set inflater.
     */
    private View createProductView(GiftEntity entity, int position, boolean selected) {
        View view = inflater.inflate(R.layout.item_product_exchange, getView().getBinding().productContainer, false);
        ViewModelHelper.bind(DataBindingUtil.bind(view), this, createProductModel(entity, position, selected));
        return view;
    }

    private void openCommitOrder(GiftEntity giftEntity, CartEntity cartEntity) throws Exception {
        Context context = getContext();
        context.startActivity(CommitOrderActivity.newIntent(context, cartEntity, "gift", giftEntity.getId()));
    }

    /**
     * Replaces the id list and redraws at once, so both sections reflect the ids the server
     * returned.
     */
    private void setExchangedIds(List<Integer> ids) throws Exception {
        this.exchangedIds = ids;
        refresh();
    }

    /**
     * Linear scan of exchangedIds for the gift's id. Before the ids load the list is empty, so no
     * gift counts as exchanged.
     */
    private boolean isExchanged(GiftEntity entity) {
        for (int i = 0; i < exchangedIds.size(); i++) {
            if (exchangedIds.get(i) == (entity.getId()))
                return true;
        }
        return false;
    }

    private ProductExchangeViewModel createProductModel(GiftEntity gift, int position, boolean selected) {
        // Takes the product at position within the gift. One model is made per product, but its
        // action submits the whole gift, not just that product.
        return new ProductExchangeViewModel(gift.getProducts().get(position), selected, gift.getRule())
                .setSelected(!canExchange.get())
                .setAction(() -> onExchangeClick(gift));
    }

    private void onExchangeClick(GiftEntity gift) throws Exception {
        exchangeGift(gift);
    }

    @SuppressLint("CheckResult")
    private void exchangeGift(GiftEntity giftEntity) {
        // A null gift does nothing. Otherwise the order is built from all of the gift's products,
        // and the commit screen opens for each emitted cart. The chain is tied to this view model
        // through RxVMLifecycle, and errors are printed rather than rethrown.
        if (giftEntity == null)
            return;
        ProductApi.getInstance().submitGiftOrder(buildProductParams(giftEntity), giftEntity.getId())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(cartEntity -> openCommitOrder(giftEntity, cartEntity))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void addGiftViews(List<GiftEntity> gifts) throws Exception {
        // Computed from allGifts rather than the filtered list, so the nearest rule is the same
        // however many gifts have been exchanged.
        int nearestRule = findNearestRule(allGifts, currentRule);
        for (int i = 0; i < gifts.size(); i++) {
            for (int j = 0; j < gifts.get(i).getProducts().size(); j++) {
                // A divider is bound before each product, so the first product also has one above
                // it.
                ViewModelHelper.bind(getView().getBinding().productContainer, createDividerModel());
                getView().getBinding().productContainer.addView(createProductView(gifts.get(i), j, gifts.get(i).getRule() == nearestRule));
            }
        }
    }

    private void addExchangedSection() throws Exception {
        // Nothing is added when no gift has been exchanged, not even the header.
        if (!Collections.isEmpty(exchangedGifts)) {
            ViewModelHelper.bind(getView().getBinding().productContainer, createHeaderModel());
            for (int i = 0; i < exchangedGifts.size(); i++) {
                for (int j = 0; j < exchangedGifts.get(i).getProducts().size(); j++) {
                    getView().getBinding().productContainer.addView(createProductView(exchangedGifts.get(i), j, false));
                    // A divider goes only between products and is skipped after the last product
                    // of the last exchanged gift. For example, two gifts with 2 and 1 products
                    // give product, divider, product, divider, product.
                    if (i != exchangedGifts.size() - 1 || j != exchangedGifts.get(i).getProducts().size() - 1)
                        ViewModelHelper.bind(getView().getBinding().productContainer, createDividerModel());
                }
            }
        }
    }

    /**
     * Reuses the productParams field after clearing it. The returned list is therefore shared and
     * is overwritten by the next call.
     */
    private List<ProductParam> buildProductParams(GiftEntity giftEntity) {
        productParams.clear();
        if (!Collections.isEmpty(giftEntity.getProducts())) {
            for (int i = 0; i < giftEntity.getProducts().size(); i++) {
                ProductParam param = new ProductParam();
                // A null product or pivot still adds an empty ProductParam, which keeps one param
                // per product in the same order.
                if (giftEntity.getProducts().get(i) != null && giftEntity.getProducts().get(i).getPivot() != null) {
                    param.setStockId(giftEntity.getProducts().get(i).getPivot().getProductStockId());
                    param.setQuantity(giftEntity.getProducts().get(i).getPivot().getQuantity());
                }
                productParams.add(param);
            }
        }
        return productParams;
    }

    // Moves already exchanged gifts out of the list into exchangedGifts
    private List<GiftEntity> filterExchanged(List<GiftEntity> gifts) throws Exception {
        // Removes through the iterator, so the list passed in by refresh shrinks in place without
        // a ConcurrentModificationException.
        exchangedGifts.clear();
        Iterator<GiftEntity> it = gifts.iterator();
        while (it.hasNext()) {
            GiftEntity gift = it.next();
            // Gifts that are null, have no products or have a null first product are never moved,
            // so they stay in the main list.
            if (gift != null && !Collections.isEmpty(gift.getProducts()) && gift.getProducts().get(0) != null) {
                if (isExchanged(gift)) {
                    exchangedGifts.add(gift);
                    it.remove();
                }
            }
        }
        return gifts;
    }

    @SuppressLint("CheckResult")
    private void loadExchangedIds() {
        // Each emitted id list goes through setExchangedIds, which calls refresh. Any failure,
        // including one thrown inside refresh, is printed with the given tag.
        CommonApi.getInstance().getGiftIds2()
                .doOnNext(ids -> setExchangedIds(ids))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getGiftIds--"));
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
     * Header row for the exchanged section: full width, 30dp high, with text vertically centred
     * and 15dp of left padding.
     */
    private BaseViewModel createHeaderModel() {
        return new TextViewModel.Builder()
                .height(R.dimen.dp_30)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundRes(R.color.color_F3F3F3)
                .content(getStrings(R.string.str_have_exchange))
                .textColorRes(R.color.color_9B9B9B)
                .paddingLeftRes(R.dimen.dp_15)
                .textSizeRes(R.dimen.dp_12)
                .gravity(Gravity.CENTER_VERTICAL)
                .build();
    }

    @SuppressLint("CheckResult")
    public void refresh() {
        // Requires an attached view. The container is cleared before rebuilding so that repeated
        // refreshes do not stack rows.
        getView().getBinding().productContainer.removeAllViews();
        // Restores the full list in place. Because gifts is the caller's list, the caller sees it
        // grow again before filtering.
        this.gifts.clear();
        this.gifts.addAll(allGifts);
        // Order matters: filterExchanged fills exchangedGifts before either section is drawn.
        // doOnComplete runs when the stream ends, whether or not addGiftViews ran, so the
        // exchanged section is drawn even when no gift is left in the main list.
        io.reactivex.Observable.just(this.gifts)
                .map(gifts -> filterExchanged(gifts))
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(gifts -> addGiftViews(gifts))
                .doOnComplete(() -> addExchangedSection())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--initView--"));
    }

    /**
     * Uses List.equals, which requires the same size and equal elements in order. Because refresh
     * edits gifts in place, the result depends on the current filtering.
     */
    public boolean isSameGifts(GiftExchangeListViewModel model) {
        return getGifts().equals(model.getGifts());
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_exchange;
    }

    @Override
    public void onViewAttached(View view) {
        // The inflater must exist before any product view is built. Exchanged ids are loaded again
        // on every attach, and each load ends in a full refresh.
        inflater = LayoutInflater.from(getContext());
        loadExchangedIds();
    }

    /**
     * Precondition: obj is a GiftExchangeListViewModel. Any other type throws ClassCastException.
     */
    @Override
    public boolean isDataEquals(Object obj) {
        return isSameGifts((GiftExchangeListViewModel) obj);
    }

    public GiftExchangeListViewModel asCompareKey() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return asCompareKey();
    }
}
