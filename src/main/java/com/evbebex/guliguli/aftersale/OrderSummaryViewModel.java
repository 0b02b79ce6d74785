/*
 * Shows one order as a list row. The constructor copies the order's number, status text, pay
 * amount and item count into observable fields. Only when the row's view is attached does it
 * inflate one child view per order item and bind the order action footer. Those steps depend on
 * the inflater that onViewAttached creates first, so they cannot run before attachment. A click
 * opens the detail screen with the stored order id, and the diff adapter compares rows by the
 * equality of their order entities.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.OrderBinding;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.helper.OrderStatusHelper;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.callback.common.Action0;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.List;

/**
 * Description：订单
 */
public class OrderSummaryViewModel extends BaseViewModel<ViewInterface<OrderBinding>> implements IDiffComparator {
    public ObservableField<String> orderNumber = new ObservableField<>("");  //订单号
    public ObservableField<String> statusText = new ObservableField<>("");  //订单状态
    public ObservableField<Integer> itemCount = new ObservableField<>(0);  //订单商品总量
    public ObservableField<String> payAmount = new ObservableField<>("");  //订单金额
    /**
     * Kept after construction because item views and the footer are built from it later, at attach
     * time.
     */
    private OrderDetailEntity order; //订单响应体
    /**
     * Set only by bindOrder and stays 0 when the order is null; openDetail passes this field to
     * the detail screen.
     */
    private int orderId; //订单ID
    /**
     * Null until onViewAttached, so createItemView can only work after that point.
     */
    private LayoutInflater inflater;
    private final Action0 onClick; //点击事件

    public OrderSummaryViewModel(OrderDetailEntity order, Action0 onClick) {
        this.order = order;
        this.onClick = onClick;
        bindOrder(order);
    }

    private View createItemView(OrderItemEntity entity) {
        View view = inflater.inflate(R.layout.item_order_product, getView().getBinding().productContainer, false);
        // Each item gets its own OrderProductViewModel, bound with this row as its parent.
        ViewModelHelper.bind(DataBindingUtil.bind(view), this, new OrderProductViewModel(entity));
        return view;
    }

    private void bindOrder(OrderDetailEntity entity) {
        if (entity == null) {
            return;
        }
        this.orderId = entity.getId();
        this.orderNumber.set(entity.getSnumber());
        OrderStatusHelper.bindStatusText(entity, statusText);
        payAmount.set(entity.getPayAmount());
        // A null or empty item list gives a count of 0 instead of calling size() on it.
        if (!Collections.isEmpty(entity.getItems())) {
            itemCount.set(entity.getItems().size());
        } else {
            itemCount.set(0);
        }
    }

    private void addItemViews() {
        // The container is cleared first so a re-attached row does not keep item views from an
        // earlier attach.
        getView().getBinding().productContainer.removeAllViews();
        if (order == null || Collections.isEmpty(order.getItems())) {
            return;
        }
        List<OrderItemEntity> items = order.getItems();
        for (int i = 0; i < items.size(); i++) {
            getView().getBinding().productContainer.addView(createItemView(items.get(i)));
        }
    }

    private void bindFooter() {
        if (order != null) {
            // The false flag is passed unchanged to OrderActionViewModel. No footer is bound when
            // the order is null.
            OrderActionViewModel actionViewModel = new OrderActionViewModel(orderId, order, false);
            ViewModelHelper.bind(getView().getBinding().orderAction, this, actionViewModel);
        }
    }

    /**
     * 订单详情
     */
    @SuppressLint("CheckResult")
    public void openDetail() {
        getContext().startActivity(OrderDetailActivity.newIntent(getContext(), orderId));
    }

    public boolean isSameOrder(OrderSummaryViewModel s) {
        // Delegates to OrderDetailEntity.equals, with this row's order as receiver.
        return getOrder().equals(s.getOrder());
    }

    public int getOrderId() {
        // Reads the entity directly and returns -1 for a null order, while the orderId field stays
        // 0 in that case.
        return order == null ? -1 : order.getId();
    }

    public OrderDetailEntity getOrder() {
        return order;
    }

    public OrderSummaryViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        // The row itself is the diff key; isDataEquals then compares the wrapped orders.
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public boolean isDataEquals(Object s) {
        return isSameOrder((OrderSummaryViewModel) s);
    }

    @Override
    public void onViewAttached(View view) {
        // Must come before addItemViews, which inflates each item through this inflater.
        inflater = LayoutInflater.from(getContext());
        addItemViews();
        bindFooter();
    }
}
