/*
 * Holds the order number and the creation and payment times of one order for a bill row in an
 * order detail list, and the layout reads the public fields directly.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.OrderBillBinding;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class OrderBillViewModel extends BaseViewModel<ViewInterface<OrderBillBinding>> {
    public String snumber = "";
    public String paidAt = "";
    public String createdAt = "";
    public ObservableBoolean paid = new ObservableBoolean(true);

    public OrderBillViewModel(OrderDetailEntity orderDetail) {
        // A null order keeps the empty strings and leaves paid true. Otherwise paid is true only
        // when the order has a payment time.
        if (orderDetail != null) {
            this.snumber = orderDetail.getSnumber();
            this.createdAt = orderDetail.getCreatedAt();
            this.paidAt = orderDetail.getPaidAt();
            this.paid.set(orderDetail.getPaidAt() != null);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_detail_bill;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
