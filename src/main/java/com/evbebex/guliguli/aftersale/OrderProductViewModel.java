/*
 * Backs one product row in an order list and takes part in list diffing. The constructor copies
 * display fields from the order item, reads the full-gift flag and returned gift count from its
 * extension, and maps the item's refund status to a label. The flag value comes as an observable
 * field from a shared cache. A cached callback redraws the name whenever that value changes while
 * a view is attached, and onDestroy removes the same callback. Two rows count as the same data
 * when their order items are equal.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemDetailBinding;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.helper.NationCache;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

/**
 * 订单商品
 */
public class OrderProductViewModel extends BaseViewModel<ViewInterface<ItemDetailBinding>> implements IDiffComparator {

    public ObservableField<String> image = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> attribute = new ObservableField<>("");
    public ObservableField<String> refundLabel = new ObservableField<>("");
    public ObservableField<Integer> quantity = new ObservableField<>(0);
    public ObservableField<String> subtotal = new ObservableField<>("");
    /**
     * Set by bindNation, and stays null when the constructor receives a null item.
     */
    public ObservableField<String> nationName;

    private boolean isProductGift = false; // 满赠活动
    private String refundGiftCount = ""; // 退货数量
    private OrderItemEntity orderItem;

    private Observable.OnPropertyChangedCallback nationCallback;

    /**
     * A null item returns at once, so the labels stay empty and no flag field or callback is set
     * up.
     */
    public OrderProductViewModel(OrderItemEntity orderItem) {
        this.orderItem = orderItem;

        if (this.orderItem == null)
            return;

        if (this.orderItem.getExtend() != null) {
            isProductGift = this.orderItem.getExtend().isProductGift;
            // Only a non-empty count replaces the empty default, and onViewAttached shows the gift
            // tip only in that case.
            if (!Strings.isEmpty(this.orderItem.getExtend().getRefundGiftCount()))
                refundGiftCount = this.orderItem.getExtend().getRefundGiftCount();
        }

        attribute.set(this.orderItem.getAttributeName());
        quantity.set(this.orderItem.getQuantity());
        subtotal.set(this.orderItem.getSubtotal());
        image.set(this.orderItem.getImage());
        name.set(this.orderItem.getName());

        // 售后进度状态标签
        if (this.orderItem.getRefund() != null) {
            // Only these three statuses set a label, and any other status leaves it empty.
            switch (this.orderItem.getRefund().getRefundStatus()) {
                case "refunding": {
                    refundLabel.set(getStrings(R.string.str_aftersale_ing));
                    break;
                }
                case "received": {
                    refundLabel.set(getStrings(R.string.str_aftersale_success));
                    break;
                }
                case "rejected": {
                    refundLabel.set(getStrings(R.string.str_aftersale_failed));
                    break;
                }
                default:
                    break;
            }
        }

        bindNation(orderItem);
    }

    private void bindNation(OrderItemEntity orderItem) {
        // Takes the cache's shared field for this flag id and listens to it, so later cache
        // updates reach this row.
        nationName = NationCache.getInstance().getNationImage(orderItem.getNationId());
        nationName.addOnPropertyChangedCallback(getNationCallback());
    }

    /**
     * Created once, so the instance added in bindNation is the same one removed in onDestroy.
     */
    @NonNull
    private Observable.OnPropertyChangedCallback getNationCallback() {
        if (nationCallback == null) {
            nationCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Ignores updates while no view is attached, because refreshProductName draws
                    // through getView().
                    if (!isAttach()) return;

                    refreshProductName();
                }
            };
        }
        return nationCallback;
    }

    private void refreshProductName() {
        // Draws nothing while the flag value is null or there is no item.
        if (nationName.get() == null || orderItem == null) return;

        // 满赠商品拼接标签
        if (isProductGift)
            getView().getBinding().countView.setGivingContents(nationName.get(),
                    orderItem.getName(),
                    getStrings(R.string.str_gift));
        else
            getView().getBinding().countView.setTextWithIcon(nationName.get(),orderItem.getName());
    }

    public OrderProductViewModel getSelf() {
        return this;
    }

    /**
     * Relies on the order items' equals, so the given row must have a non-null item.
     */
    public boolean isSameOrderItem(OrderProductViewModel item) {
        return item.getOrderItem().equals(orderItem);
    }

    public OrderItemEntity getOrderItem() {
        return orderItem;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_product;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object obj) {
        // obj must be an OrderProductViewModel, or the cast throws.
        return isSameOrderItem((OrderProductViewModel) obj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nationName.removeOnPropertyChangedCallback(getNationCallback());
    }

    @Override
    public void onViewAttached(View view) {
        // Draws the current flag value now, because the callback only reacts to later changes.
        refreshProductName();
        // The subtitle is only ever made visible here, and this class never hides it again.
        if (!Strings.isEmpty(refundGiftCount)) {
            getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
            getView().getBinding().subtitleText.setText(getStringFormatArgs(R.string.str_item_order_gift_tip, refundGiftCount));
        }
    }
}
