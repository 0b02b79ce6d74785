/*
 * Backs one cart row: copies product data from a CartItemEntity into bindable fields, tracks a
 * selection flag and a delete mode, and sends a deleteFromCart request for the row. Two property
 * callbacks push selection changes to actionButton and image changes to nameView, and onDestroy
 * removes both. toggle reports selection to the constructor's consumer, and a successful request
 * closes the swipe menu and broadcasts the new cart under the "cart_data" tag. Rows diff as equal
 * when their entities are equal and their delete modes match.
 */
package com.evbebex.guliguli.cart;

import android.annotation.SuppressLint;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CartItemBinding;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.order.CartItemEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class CartItemViewModel extends BaseViewModel<ViewInterface<CartItemBinding>> implements IDiffComparator {
    public int productStockId;
    private Observable.OnPropertyChangedCallback selectedCallback;
    private Observable.OnPropertyChangedCallback titleCallback;
    /**
     * Set when a request subscribes and cleared on success or error; loadCart ignores calls while
     * it is true.
     */
    private boolean requesting = false;
    private boolean deleteMode = false;
    private List<Integer> pendingIds = new ArrayList<>();

    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> nationLogo = new ObservableField<>("");
    public ObservableField<String> attributeName = new ObservableField<>("");
    public ObservableField<Integer> quantity = new ObservableField<>(0);
    public ObservableField<String> price = new ObservableField<>("");
    private ObservableBoolean selected = new ObservableBoolean(true);
    private Consumer<Boolean> onSelectChanged;
    private CartItemEntity item;

    public CartItemViewModel(CartItemEntity item, Consumer<Boolean> listener) {
        this.item = item;
        this.onSelectChanged = listener;
        // The selection callback is registered before bindItem; it checks isAttach, so changes
        // made before a view exists do not touch the binding.
        selected.addOnPropertyChangedCallback(getSelectedCallback());
        if (item != null) {
            bindItem(item);
        }
        // Registered after bindItem, so the image URL set during construction does not fire the
        // title callback, which reads the binding without an attach check.
        imageUrl.addOnPropertyChangedCallback(getTitleCallback());
    }

    private void onCartLoaded(CartEntity cart) throws Exception {
        requesting = false;
        getView().getBinding().swipeMenu.close();
        // Broadcast the updated cart to other listeners
        RxBus.getDefault().send(cart, "cart_data");
    }

    private void bindItem(CartItemEntity item) {

        // Without a product nothing is copied and every field keeps its default, e.g. quantity 0
        // and productStockId 0.
        if (item.getProduct() == null) {
            return;
        }
        if (item.getProduct().getMedia() != null) {
            imageUrl.set(item.getProduct().getMedia().getUrl());
        }
        if (item.getProduct().getBrand() != null) {
            nationLogo = NationCache.getInstance().getNationImage(item.getProduct().getBrand().getNationId());
        }
        name.set(item.getProduct().getName());
        quantity.set(item.getQuantity());
        price.set(String.valueOf(item.getPrice()));
        attributeName.set(this.item.getAttributeName());
        productStockId = this.item.getProductStockId();
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        requesting = true;
    }

    private Observable.OnPropertyChangedCallback getSelectedCallback() {
        if (selectedCallback == null) {
            selectedCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (isAttach()) {
                        getView().getBinding().actionButton.setSelected(selected.get());
                    }
                }
            };
        }
        return selectedCallback;
    }

    private Observable.OnPropertyChangedCallback getTitleCallback() {
        if (titleCallback == null) {
            titleCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // Redraws the name with the nation logo as an icon whenever imageUrl changes.
                    getView().getBinding().nameView.setTextWithIcon(nationLogo.get(), name.get());
                }
            };
        }
        return titleCallback;
    }


    @Override
    public Object getDiffCompareObject() {
        return asDiffItem();
    }

    @Override
    public void onViewAttached(View itemView) {
        getView().getBinding().nameView.setTextWithIcon(nationLogo.get(), name.get());
        // Delete-mode rows get a disabled action button, and after markForDelete they are also
        // shown unselected.
        getView().getBinding().actionButton.setEnabled(!deleteMode);
        getView().getBinding().actionButton.setSelected(isSelected());
    }

    @Override
    public boolean isDataEquals(Object diffObject) {
        // getDiffCompareObject returns this row, so the cast to CartItemViewModel holds for rows
        // of this type.
        return isSameItem((CartItemViewModel) diffObject);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selected.removeOnPropertyChangedCallback(getSelectedCallback());
        imageUrl.removeOnPropertyChangedCallback(getTitleCallback());
    }

    /**
     * Enters delete mode, clears the selection and reuses attributeName to show the delete tip;
     * returns this for chaining.
     */
    public CartItemViewModel markForDelete() {
        deleteMode = true;
        selected.set(false);
        attributeName.set(getStrings(R.string.str_delete_cart_item_tips));
        return this;
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
        // Also sets the button directly, so this needs an attached view even though the selection
        // callback checks isAttach.
        getView().getBinding().actionButton.setSelected(selected);
    }

    public boolean isSameItem(CartItemViewModel otherItem) {
        // Two rows match only when their entities are equal and both are, or both are not, in
        // delete mode.
        return otherItem.getItem().equals(getItem()) && isDeleteMode() == otherItem.isDeleteMode();
    }

    /**
     * Flips selection through setSelected, then reports the new value; a consumer exception is
     * logged and the flip stays.
     */
    public void toggle() {
        setSelected(!selected.get());
        try {
            onSelectChanged.accept(selected.get());
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @SuppressLint("CheckResult")
    public void loadCart() {
        // Drops the call while an earlier request is still in flight.
        if (requesting) {
            return;
        }

        CartItemViewModel self = this;
        // Sends productStockId with the current quantity; the request is bound to this view
        // model's lifecycle, and its result only flows through the doOn hooks.
        ProductApi.getInstance()
                .deleteFromCart(productStockId, quantity.get())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnSubscribe(disposable -> self.onRequestStart(disposable))
                .doOnNext(entity -> self.onCartLoaded(entity))
                .doOnError(throwable -> requesting = false)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    public boolean isSelected() {
        return selected.get();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Passes price and quantity as strings to DecimalUtil.multiply2, e.g. "12.5" and "3" for a
     * price of 12.5 and a quantity of 3.
     */
    public String getSubtotal() {
        return DecimalUtil.multiply2(price.get(), String.valueOf(quantity.get()));
    }

    public CartItemEntity getItem() {
        return item;
    }

    public CartItemViewModel asDiffItem() {
        return this;
    }

    public void openProductDetail() {
        if (getItem() == null) {
            return;
        }
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), getItem().getProductId()));
    }
}
