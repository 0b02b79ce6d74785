/*
 * Turns an order's status into display text and an icon resource for data binding. bindStatusText
 * copies the translated status. bindStatusIcon prefers the refund status when one is set, maps the
 * status key to a numeric code, and then maps that code to a drawable.
 */
package com.evbebex.guliguli.helper;

import android.databinding.ObservableField;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;

import io.android.utils.util.Strings;

public class OrderStatusHelper {

    public static void bindStatusText(OrderDetailEntity order, ObservableField<String> statusDescription) {
        if (order == null) {
            return;
        }
        if(statusDescription != null) {
            statusDescription.set(order.getStatusTrans());
        }
    }

    /**
     * A non-empty refund status takes precedence, and both the key and the text then come from the
     * refund fields. statusDescription must not be null here, unlike statusIcon, and a null status
     * key makes the switch throw.
     */
    public static void bindStatusIcon(OrderDetailEntity order, ObservableField<Integer> statusIcon, ObservableField<String> statusDescription) {
        if (order == null) {
            return;
        }

        int status = -1;
        String description = "";

        final String statusKey;
        final String statusDesc;

        if (Strings.isEmpty(order.getRefundStatus())) {
            statusKey = order.getStatus();
            statusDesc = order.getStatusTrans();
        } else {
            statusKey =  order.getRefundStatusKey();
            statusDesc = order.getRefundStatus();
        }
        description = statusDesc;
        statusDescription.set(description);

        // Example: "wait_send" gives 1 and so ic_order_wait_delivered. "refunding" gives 8, which
        // has no icon case, so it keeps the default ic_after_sale_ing, as does any unknown key
        // mapped to -1.
        switch (statusKey) {
            case "wait_pay":
                status = 0;
                break;
            case "wait_send":
                status = 1;
                break;
            case "wait_receive":
                status = 2;
                break;
            case "wait_comment":
                status = 3;
                break;
            case "close":
                status = 4;
                break;
            case "success":
                status = 5;
                break;
            case "received":
                status = 6;
                break;
            case "rejected":
                status = 7;
                break;
            case "refunding":
                status = 8;
                break;
            default:
                status = -1;
                break;
        }

        int icon = R.drawable.ic_after_sale_ing;

        switch (status) {
            case 0:
                icon = R.drawable.ic_order_payment;
                break;
            case 1:
                icon = R.drawable.ic_order_wait_delivered;
                break;
            case 2:
                icon = R.drawable.ic_pengding_receive;
                break;
            case 3:
                icon = R.drawable.ic_pending_comment;
                break;
            case 4:
                icon = R.drawable.ic_order_close;
                break;
            case 5:
                icon = R.drawable.ic_order_success;
                break;
            case 6:
                icon = R.drawable.ic_after_sale_success;
                break;
            case 7:
                icon = R.drawable.ic_after_sale_close;
                break;
        }

        if (statusIcon != null) {
            statusIcon.set(icon);
        }
    }
}
