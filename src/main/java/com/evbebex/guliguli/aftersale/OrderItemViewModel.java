/*
 * Backs one product row of an order detail list, showing the item's picture, its name with a flag
 * icon, its attribute, quantity and subtotal. It also decides whether an after-sale action is
 * offered and what its label says. The constructor picks the label from the item's own refund,
 * from whether the row is money-only, or from a received refund found in the item's refund list.
 * onAfterSaleClick follows the same order of checks to open either the after-sale progress page or
 * the return page. When a launched page comes back OK with request code 104, true is sent on the
 * "update_order" bus tag.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemGoodsBinding;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.bean.order.RefundEntity;
import com.evbebex.guliguli.entity.RefundsEntity;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.view.activity.AfterSaleProgressActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.ReturnActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.ActivityResult;
import io.android.rx.RxActions;
import io.android.rx.RxActivityResult;
import io.android.rx.bus.RxBus;
import io.android.utils.util.Collections;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class OrderItemViewModel extends BaseViewModel<ViewInterface<ItemGoodsBinding>> {
    public ObservableField<String> image = new ObservableField<>("");
    public ObservableField<String> nationName = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> attribute = new ObservableField<>("");
    public ObservableField<Integer> quantity = new ObservableField<>(0);
    public ObservableField<String> subtotal = new ObservableField<>("");
    public ObservableField<String> actionLabel = new ObservableField<>("");
    public ObservableBoolean canRefund = new ObservableBoolean(true);

    private String source;
    private boolean isProductRefund = true; // 是否为商品退款
    private final OrderItemEntity orderItem;
    private boolean isProductGift = false; // 满赠活动

    private int orderId;
    private boolean hasMatchingRefund = false; // 虚拟售后
    private RefundsEntity matchedRefund; // 其他售后匹配项

    /**
     * flag is the row's source, and "gift" turns refunds off. isProductRefund chooses between a
     * product-and-money return and a money-only refund. A null item leaves every field at its
     * default, with canRefund still true.
     */
    public OrderItemViewModel(OrderItemEntity orderItem, String flag,boolean isProductRefund) {
        this.source = flag;
        this.orderItem = orderItem;
        this.isProductRefund = isProductRefund;

        if (this.orderItem == null)
            return;

        if (this.orderItem.getExtend() != null)
            isProductGift = orderItem.getExtend().isProductGift;

        this.orderId = this.orderItem.getOrderId();

        attribute.set(this.orderItem.getAttributeName());
        quantity.set(this.orderItem.getQuantity());
        subtotal.set(this.orderItem.getSubtotal());

        name.set(this.orderItem.getName());
        image.set(this.orderItem.getImage());
        // Replaces the empty default field with the one the cache holds for this flag id.
        nationName = NationCache.getInstance().getNationImage(this.orderItem.getNationId());

        // 礼品不可退货
        if (Strings.isEquals("gift", source))
            canRefund.set(false);
        else
            canRefund.set(!this.orderItem.getRefundHidden() && !isProductGift);


        // 售后进度状态标签
        if (this.orderItem.getRefund() != null) {
            // Only these three statuses set a label, and any other status leaves it empty. Either
            // way the method returns without looking at the refund list.
            switch (this.orderItem.getRefund().getRefundStatus()) {
                case "refunding": {
                    actionLabel.set(getStrings(R.string.str_aftersale_progress));
                    break;
                }
                case "received": {
                    actionLabel.set(getStrings(R.string.str_aftersale_success));
                    break;
                }
                case "rejected": {
                    actionLabel.set(getStrings(R.string.str_aftersale_fail));
                    break;
                }
                default:
                    break;
            }
            return;
        } else {
            // With no refund of its own, a money-only row gets a fixed label and never searches
            // the refund list, so hasMatchingRefund stays false.
            if (!isProductRefund) {
                // 仅退款
                actionLabel.set(getStrings(R.string.str_only_refund));
                return;
            } else {
                // 虚拟售后: 是否匹配到items下的 received 状态的售后数据
                hasMatchingRefund = findReceivedRefund();
                // A matched received refund sets canRefund true even for gift items, so the row
                // still offers a way to view that finished after-sale.
                if (!hasMatchingRefund) {
                    actionLabel.set(getStrings(R.string.str_aftersale));
                } else {
                    canRefund.set(true);
                    actionLabel.set(getStrings(R.string.str_aftersale_success));
                }
                return;
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_detail_product;
    }

    @Override
    public void onViewAttached(View view) {
        // An empty flag value shows the bare name. Otherwise the flag icon comes before the name,
        // and full-gift items get an extra gift text.
        if (nationName.get().length() == 0) {
            getView().getBinding().tagView.setText(name.get());
        } else {
            // 满赠商品拼接标签
            if (isProductGift)
                getView().getBinding().tagView.setGivingContents(nationName.get(),
                        name.get(),
                        getStrings(R.string.str_gift));
            else
                getView().getBinding().tagView.setTextWithIcon(nationName.get(),name.get());
        }
    }


    /**
     * Result handler for the return page, which is opened with request code 104. An OK result
     * there broadcasts an order update.
     */
    private void onProgressResult(ActivityResult activityResult) throws Exception {
        if (activityResult.isResultOK() && activityResult.getRequestCode() == 104) {
            notifyOrderUpdated();
        }
    }

    @SuppressLint("CheckResult")
    private void openAfterSaleProgress(String refundType, int refundsId) {
        // Starts the progress page and handles its result on the main thread. The lifecycle
        // binding ties the subscription to this view model, and errors are only printed.
        RxActivityResult.startIntent((Activity) getView().getContext(),
                AfterSaleProgressActivity.newIntent(getContext(), refundType, refundsId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onReturnResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Broadcasts an order update when the progress page's result is OK and carries request code
     * 104.
     */
    private void onReturnResult(ActivityResult activityResult) throws Exception {
        if (activityResult.isResultOK() && activityResult.getRequestCode() == 104)
            notifyOrderUpdated();
    }

    /**
     * Scans the item's refund list for the first entry whose refundable id equals this item's id
     * and whose status is "received". It stores that entry in matchedRefund and returns true. An
     * empty list or no match gives false and leaves matchedRefund unset.
     */
    private boolean findReceivedRefund() {
        if (!Collections.isEmpty(orderItem.getRefunds())) {
            for (int i = 0; i< orderItem.getRefunds().size(); i++) {
                if (orderItem.getId() == orderItem.getRefunds().get(i).getRefundableId()
                        && Strings.isEquals("received", orderItem.getRefunds().get(i).getStatus())) {
                    matchedRefund = orderItem.getRefunds().get(i);
                    return true;
                }
            }
        }

        return false;
    }

    @SuppressLint("CheckResult")
    private void openReturnPage() {
        // Uses refund type "product_money" for product rows and "only_money" otherwise, targeting
        // this "order_item" with its subtotal. Request code 104 routes the result to
        // onProgressResult.
        RxActivityResult.startIntent((Activity) getView().getContext(),
                ReturnActivity.createIntent(getContext(),
                        isProductRefund ? "product_money" : "only_money",
                        "order_item",
                        orderItem.getId(),
                        orderItem.getSubtotal(),null,isProductRefund),104)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onProgressResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @SuppressLint("CheckResult")
    private void notifyOrderUpdated() {
        // Sends true under the "update_order" tag. Listeners on that tag decide what to reload.
        RxBus.getDefault().send(true, "update_order");
    }

    /**
     * Checks in the constructor's order. If the item has its own refund, one of the three known
     * statuses opens that refund's progress page and any other status does nothing. With no item
     * refund, a matched received refund opens its progress page, and otherwise the return page
     * opens, which is always the case for money-only rows.
     */
    public void onAfterSaleClick() {
        String refundType;
        int refundId;

        // 售后
        if (orderItem.getRefund() != null) {
            switch (orderItem.getRefund().getRefundStatus()) {
                case "refunding":
                case "received":
                case "rejected":
                    refundType = orderItem.getRefund().getRefundType();
                    refundId = orderItem.getRefund().getId();
                    openAfterSaleProgress(refundType, refundId);
                    break;
                default:
                    break;
            }
            return;
        }

        // 虚拟售后
        if (!hasMatchingRefund) {
            openReturnPage();
        } else {
            refundType = matchedRefund.getRefundType();
            refundId = matchedRefund.getId();
            openAfterSaleProgress(refundType, refundId);
        }
    }

    public void onProductClick() {
        // Opens the product page by product id, not by order item id.
        getContext().startActivity(
                ProductDetailActivity.newIntent(getContext(),orderItem.getProductId()));
    }

}
