/*
 * Shopping-cart screen. It builds a header, a footer with a check-all box and a total, and a
 * swipe-refresh list of cart rows. Rows come either from the cart API in loadData or from
 * "cart_data" events on RxBus, and both sources pass the raw item list through loadCartItems. That
 * step resets state, splits out items whose product has a deletion time, wraps the rest as
 * selectable rows kept in shopItems, and appends the deleted ones under a hint row. Check changes
 * recompute the check-all state and the total from shopItems, and submit posts the selected stock
 * ids and quantities before opening the order confirmation screen. Login events switch between a
 * not-logged-in placeholder and a fresh load.
 */
package com.evbebex.guliguli.entry.search;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.order.CartItemEntity;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.DepotManager;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.common.NotLoginViewModel;
import com.evbebex.guliguli.cart.CartActionViewModel;
import com.evbebex.guliguli.cart.CartItemViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.AppBars;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartViewModel extends LazyHFSRecyclerViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * Holds only the valid rows created by createItemViewModel. Check-all, total, hasSelected and
     * submit all read this list, so expired rows shown in the adapter never count toward them.
     */
    private List<CartItemViewModel> shopItems = new ArrayList<>();
    /**
     * Items whose product has a deletion time. filterInvalid refills this list on every load, and
     * appendInvalidItems uses it to build the trailing section.
     */
    private List<CartItemEntity> invalidItems = new ArrayList<>();
    /**
     * Created in initFooter. resetCart, updateCheckAll and updateTotalPrice dereference it, so
     * cart data must not be processed before the footer has been initialized.
     */
    private CartActionViewModel footer;
    private boolean pendingRefresh = false;
    private Disposable cartDisposable;
    private Disposable loginDisposable;
    private Disposable refreshDisposable;
    private List<ProductParam> selectedParams = new ArrayList<>();
    private boolean reloading = false;
    /**
     * Guards submitOrder against a second request while one is in flight. It is set when the
     * request is subscribed and cleared when the order screen opens or the request terminates.
     */
    private boolean submitting = false;
    /**
     * One shared listener is handed to every row, so any row toggle runs updateCheckAll and then
     * updateTotalPrice.
     */
    private Consumer<Boolean> onCheckChanged;

    /**
     * The three bus subscriptions start here, before any view exists, and live until onDestroy
     * disposes them.
     */
    public CartViewModel() {
        super(false);
        onCheckChanged = this::onItemCheckChanged;
        subscribeCartData();
        subscribeLoginStatus();
        subscribeRefresh();
    }

    private BaseViewModel buildDeleteHint(int count) {
        BaseViewModel headerHint = new TextViewModel.Builder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(R.dimen.dp_28)
                .content(getResources().getString(R.string.str_delete_product_hint, count))
                .gravity(Gravity.CENTER_VERTICAL)
                .paddingLeftRes(R.dimen.dp_15)
                .marginTopRes(R.dimen.dp_6)
                .marginBottomRes(R.dimen.dp_6)
                .textColorRes(R.color.color_ce9d40)
                .textSizeRes(R.dimen.font_12)
                .setBackgroundRes(R.color.color_FCF0D8)
                .build();
        return headerHint;
    }

    /**
     * Rebuilds rows from the raw list, and resetCart empties shopItems first so rows from an
     * earlier load never linger in totals. Example: 3 items where one product is deleted give 2
     * rows, then a hint built with count 1, then 1 expired row.
     */
    @SuppressLint("CheckResult")
    private Observable<List<BaseViewModel>> loadCartItems(List<CartItemEntity> items) {
        resetCart();
        return Observable.just(items)
                .map(this::filterInvalid)
                .map(this::buildCartItems)
                .map(this::appendInvalidItems);
    }

    /**
     * Zip combiner for loadData. The boolean from the depot readiness stream is dropped and only
     * the cart items move on, so the zip just holds them until depots report ready.
     */
    private static List<CartItemEntity> passThrough(List<CartItemEntity> data, Boolean ready) throws Exception {
        return data;
    }

    /**
     * Clears the guard before launching, so coming back from the order screen allows another
     * submit.
     */
    private void openCommitOrder(CartEntity data) throws Exception {
        submitting = false;
        getContext().startActivity(CommitOrderActivity.newIntent(getContext(),
                data, "cart", 0));
    }

    private void onSubmitStart(Disposable d) throws Exception {
        submitting = true;
    }

    private void onCheckAllChanged(Boolean checked) throws Exception {
        setAllChecked(checked);
        updateTotalPrice();
    }

    private void onItemCheckChanged(Boolean changed) throws Exception {
        updateCheckAll();
        updateTotalPrice();
    }

    private void onRefreshSignal(String event) throws Exception {
        onRefresh();
    }

    private boolean isDeleted(CartItemEntity item) {
        return item.getProduct().getDeletedAt() != null;
    }

    private CartItemViewModel createItemViewModel(CartItemEntity item) {
        CartItemViewModel shopItem = new CartItemViewModel(item, onCheckChanged);
        shopItems.add(shopItem);
        return shopItem;
    }

    /**
     * When logged out, this disables pull-to-refresh, drops the rows and resets the footer; with
     * no rows, check-all ends up checked and the total "0". It then shows the placeholder. When
     * logged in, it re-enables refresh, shows a loading indicator and reloads.
     */
    private void onLoginChanged(boolean login) {
        if (!login) {
            getSwipeRefreshLayout().setEnabled(false);
            shopItems.clear();
            refreshState();
            showEmptyCartHint();
        } else {
            getSwipeRefreshLayout().setEnabled(true);
            showCenterLoading();
            onRefresh();
        }
    }

    /**
     * Adds the hint row and one expired row per invalid item that has a product; the hint count
     * uses the full size of invalidItems. Expired rows are not added to shopItems.
     */
    private List appendInvalidItems(List list) throws Exception {
        if (Collections.isEmpty(invalidItems)) {
            return list;
        }
        int expiredCount = invalidItems.size();
        list.add(buildDeleteHint(invalidItems.size()));
        for (int i = 0; i < expiredCount; i++) {
            CartItemEntity expiredCartItem = invalidItems.get(i);
            if (expiredCartItem.getProduct() != null) {
                list.add(createExpiredItem(expiredCartItem));
            }
        }
        return list;
    }

    private CartItemViewModel createExpiredItem(CartItemEntity item) {
        return new CartItemViewModel(item,
                onCheckChanged).markForDelete();
    }

    /**
     * Resolves each item's depot name through DepotManager before wrapping it; loadData waits for
     * depot readiness so this lookup has data. Items without a product get no row.
     */
    private List buildCartItems(List list) throws Exception {
        List shopItemList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CartItemEntity cartEntity = (CartItemEntity) list.get(i);
            cartEntity.setDeliveryDepot(DepotManager.getInstance()
                    .getDepotName(cartEntity.getDeliveryDepotId()));
            if (cartEntity.getProduct() != null) {
                shopItemList.add(createItemViewModel(cartEntity));
            }
        }
        return shopItemList;
    }

    /**
     * Removes in place, through the iterator, every item whose product has a deletion time, and
     * collects those items into invalidItems. Items without a product stay in the list.
     */
    private List filterInvalid(List list) throws Exception {
        invalidItems.clear();
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CartItemEntity shopCartItemEntity = (CartItemEntity) iterator.next();
            if (shopCartItemEntity != null && shopCartItemEntity.getProduct() != null) {
                boolean deleted = isDeleted(shopCartItemEntity);
                if (deleted) {
                    invalidItems.add(shopCartItemEntity);
                    iterator.remove();
                    continue;
                }
            }
        }
        return list;
    }

    private void subscribeLoginStatus() {
        loginDisposable = RxBus.getDefault().receiveEvent(Boolean.class, "switch_login_status")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginChanged)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Cart data pushed on the bus goes through the same row building as loadData. It ends in
     * onCartLoaded, which itself notifies the adapter and refreshes the total and the empty view.
     */
    @SuppressLint("CheckResult")
    private void subscribeCartData() {
        cartDisposable = RxBus.getDefault().receiveEvent(CartEntity.class, "cart_data")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CartEntity::getItems)
                .flatMap(this::loadCartItems)
                .compose(RxStatus.oHandleError(this))
                .doOnNext(this::onCartLoaded)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void replaceAdapterItems(List items) throws Exception {
        getAdapter().clear();
        getAdapter().addAll(items);
    }

    private void subscribeRefresh() {
        refreshDisposable = RxBus.getDefault().receiveEvent(String.class, "refresh_cart")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRefreshSignal)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Replaces all adapter content at once, then recomputes the footer total from the new
     * shopItems.
     */
    private void onCartLoaded(List shopItemViewModels) throws Exception {
        getAdapter().clear();
        getAdapter().addAll(shopItemViewModels);
        getAdapter().notifyDataSetChanged();
        updateTotalPrice();
        toggleEmptyView();
    }

    /**
     * If a placeholder is already at position 0, it is kept rather than adding a second one when
     * logged-out events repeat.
     */
    private void showEmptyCartHint() {
        if (!Collections.isEmpty(getAdapter())) {
            if (getAdapter().get(0) instanceof NotLoginViewModel) {
                return;
            }
        }
        getAdapter().clear();
        getAdapter().add(new NotLoginViewModel());
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }

    private io.reactivex.functions.Action createSubmitAction() {
        // 提交订单
        return this::onSubmitClicked;
    }

    /**
     * The lifecycle binding ends the request along with this view model. doFinally clears the
     * guard on success, error or disposal, so a failed submit does not block later ones.
     */
    @SuppressLint("CheckResult")
    private void submitOrder() {
        if (submitting) {
            return;
        }
        ProductApi.getInstance().submitTypedOrder(collectSelectedParams(), "")
                .doOnSubscribe(this::onSubmitStart)
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::openCommitOrder)
                .doFinally(this::clearSubmitting)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Reuses one list, cleared on each call, holding one param per selected row that is not in
     * delete mode. The quantity is read from the row's observable quantity as an int.
     */
    private List<ProductParam> collectSelectedParams() {
        selectedParams.clear();
        for (CartItemViewModel item : shopItems) {
            if (item.isSelected() && !item.isDeleteMode()) {
                ProductParam productParam = new ProductParam();
                productParam.setStockId(item.productStockId);
                productParam.setQuantity(item.quantity.get().intValue());
                selectedParams.add(productParam);
            }
        }
        return selectedParams;
    }

    /**
     * Runs on every refresh and every row rebuild, and resets the footer's check-all box to
     * checked.
     */
    private void resetCart() {
        shopItems.clear();
        pendingRefresh = false;
        footer.setSelected(true);
    }

    /**
     * Unwraps the cart response to its item list, bound to this view model's lifecycle.
     */
    private Observable<List<CartItemEntity>> fetchCartItems() {
        return ProductApi.getInstance().getCart()
                .compose(RxVMLifecycle.bindViewModel(this))
                .map(CartEntity::getItems);
    }

    private Consumer<Boolean> createCheckListener() {
        return this::onCheckAllChanged;
    }

    /**
     * Rows in delete mode are ignored, so an empty cart leaves check-all checked.
     */
    private void updateCheckAll() {
        boolean allSelected = true;
        for (CartItemViewModel item : shopItems) {
            if (!item.isSelected() && !item.isDeleteMode()) {
                allSelected = false;
                break;
            }
        }
        footer.setSelected(allSelected);
    }

    /**
     * Any selected row in shopItems counts. The result blocks submit with a toast when nothing is
     * chosen.
     */
    private boolean hasSelected() {
        boolean selected = false;
        for (CartItemViewModel item : shopItems) {
            if (item.isSelected()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Adds the subtotals of selected rows not in delete mode with DecimalUtil.add2, starting from
     * "0" and feeding the running sum back each step. Example: with two selected rows, add2("0",
     * first subtotal) runs and then add2(that result, second subtotal). With none selected, the
     * footer shows "0".
     */
    private void updateTotalPrice() {
        String priceNum = "0";
        for (CartItemViewModel item : shopItems) {
            if (item.isSelected() && !item.isDeleteMode()) {
                priceNum = String.valueOf(DecimalUtil.add2(priceNum, item.getSubtotal()));
            }
        }
        footer.setCount(priceNum);
    }

    /**
     * Runs after the loadData stream ends in any way, so the list, empty view and total are
     * refreshed even when the load failed.
     */
    private void onLoadFinished() throws Exception {
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
        updateTotalPrice();
    }

    private void clearSubmitting() throws Exception {
        submitting = false;
    }

    /**
     * Wired to the footer's submit button through createSubmitAction.
     */
    private void onSubmitClicked() throws Exception {
        if (!hasSelected()) {
            ToastHelper.showMessage(
                    getStrings(R.string.str_choose_product_settlement));
            return;
        }

        submitOrder();
    }

    /**
     * Affects only shopItems, so expired rows keep their state; callers recompute the total
     * afterwards.
     */
    public void setAllChecked(boolean result) {
        for (CartItemViewModel shopItem : shopItems) {
            shopItem.setSelected(result);
        }
    }

    public void refreshState() {
        updateCheckAll();
        updateTotalPrice();
    }

    /**
     * The empty view comes from EmptyViewHelper under the "cart" key.
     */
    @Override
    public void initEmpty(ViewGroup group) {
        super.initEmpty(group);
        ViewModelHelper.bind(group, this, EmptyViewHelper.getInstance().getEmptyView("cart"));

    }

    /**
     * The footer receives the check-all listener and the submit action; the footer field notes why
     * this must happen before cart data is processed.
     */
    @Override
    public void initFooter(ViewGroup group) {
        super.initFooter(group);
        footer = new CartActionViewModel(createCheckListener(), createSubmitAction());
        ViewModelHelper.bind(group, this, footer);
    }

    @Override
    public void initHeader(ViewGroup group) {
        super.initHeader(group);
        HeaderViewModel headerViewModel = new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_shopping_cart_tab))
                        .textStyle(Typeface.BOLD)
                        .fontRes(R.dimen.font_16)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();

        ViewModelHelper.bind(group, this, headerViewModel);
    }

    /**
     * Does nothing when logged out. Zipping with DepotManager's readiness stream delays row
     * building until depot names can be resolved.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable.zip(fetchCartItems(), DepotManager.getInstance().isReady(),
                CartViewModel::passThrough)
                .flatMap(this::loadCartItems)
                .compose(RxStatus.oHandleError(this))
                .doOnNext(this::replaceAdapterItems)
                .doFinally(this::onLoadFinished)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Pads the root by the status bar height, turns off load-more and sets the change animation
     * duration to zero so item updates redraw in place. It then applies the current login state,
     * which triggers the first load when logged in.
     */
    @Override
    public void onViewAttached(View view) {
        getRootView().setPadding(0, AppBars.getStatusBarHeight(getContext()), 0, 0);
        getAdapter().disableLoadMore();
        if (getRecyclerView().getItemAnimator() != null) {
            getRecyclerView().getItemAnimator().setChangeDuration(0);
        }
        onLoginChanged(UserSession.getInstance().isLoggedIn());
    }

    /**
     * Disposes the three bus subscriptions made in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(cartDisposable, loginDisposable, refreshDisposable);
    }

    /**
     * resetCart clears the rows before loadData runs; when logged out, loadData returns at once
     * and shopItems stays empty.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        resetCart();
        loadData();
    }
}
