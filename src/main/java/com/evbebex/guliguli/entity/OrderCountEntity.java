/*
 * Holds per-status order counts that Gson fills from snake_case JSON keys. Lombok supplies
 * chainable accessors, and the Parcelable wrapper reads and writes the package-private int fields
 * directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 订单统计
 */
@Parcel
@Data
@Accessors(chain = true)
public class OrderCountEntity {
    @SerializedName("all_order")
    int allOrder; //全部订单
    @SerializedName("wait_pay")
    int waitPay; //待支付订单
    @SerializedName("wait_send")
    int waitSend; //待发货订单
    @SerializedName("wait_receive")
    int waitReceive; //待收货订单
    @SerializedName("wait_comment")
    int waitComment; //待评价订单
    @SerializedName("refunding")
    int refunding;  //退款中订单

    /**
     * Used by the Parcelable wrapper's read, which fills the counters after construction.
     */
    public OrderCountEntity() {
    }

    /**
     * All six parameters are ints matched only by position, so swapping two arguments still
     * compiles and silently exchanges those counts.
     */
    public OrderCountEntity(int allOrder, int waitPay, int waitSend, int waitReceive, int waitComment, int refunding) {
        this.allOrder = allOrder;
        this.waitPay = waitPay;
        this.waitSend = waitSend;
        this.waitReceive = waitReceive;
        this.waitComment = waitComment;
        this.refunding = refunding;
    }
}
