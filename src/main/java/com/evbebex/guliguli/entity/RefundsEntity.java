/*
 * Holds one refund record parsed from JSON. Gson maps each snake_case key named in @SerializedName
 * onto its field, and Lombok adds getters, chaining setters that return this, equals, hashCode,
 * toString and the no-argument and all-argument constructors. @Parcel lets the Parcelable wrapper
 * read and write the public fields directly. Ids, numbers and amounts are plain ints and
 * timestamps are kept as strings, so a JSON key that is absent leaves 0 or null.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

/**
 * 退货实体
 *
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class RefundsEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("refundable_id")
    public int refundableId;
    @SerializedName("refundable_type")
    public String refundableType;
    @SerializedName("refund_type")
    public String refundType;
    @SerializedName("status")
    public String status;
    @SerializedName("received_at")
    public String receivedAt;
    @SerializedName("applied_refund_amount")
    public int appliedRefundAmount;
    @SerializedName("refund_amount")
    public int refundAmount;
    @SerializedName("refunded_at")
    public String refundedAt;
    @SerializedName("order_id")
    public int orderId;
    /**
     * refund_no is parsed as an int, so a JSON value that is not an integer or does not fit in an
     * int makes the Gson parse fail.
     */
    @SerializedName("refund_no")
    public int refundNo;
    @SerializedName("user_id")
    public int userId;
    /**
     * 申请退货时订单的状态
     */
    @SerializedName("apply_order_status")
    public String applyOrderStatus;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * 退款的状态
     */
    @SerializedName("refund_status")
    public String refundStatus;
    @SerializedName("refund_status_trans")
    public String refundStatusTrans;
    @SerializedName("status_trans")
    public String statusTrans;
    @SerializedName("refund_type_trans")
    public String refundTypeTrans;
}
