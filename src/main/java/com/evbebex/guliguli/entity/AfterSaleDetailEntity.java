/*
 * Holds one after-sale refund record as Gson parses it from JSON, with each field taken from the
 * snake_case key named in @SerializedName. Lombok generates the constructors, accessors and
 * chained setters. @Parcel lets the generated wrapper carry the record between Android components
 * by reading and writing these package-private fields directly. Amounts and timestamps are kept as
 * the strings received.
 */
package com.evbebex.guliguli.entity;

import com.evbebex.guliguli.bean.common.EmptyEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Parcel
@Accessors(chain = true)
public class AfterSaleDetailEntity {

    @SerializedName("id")
    int id;
    @SerializedName("refundable_id")
    int refundableId;
    @SerializedName("refundable_type")
    String refundableType;
    @SerializedName("refund_type")
    String refundType;
    @SerializedName("status")
    String status;
    @SerializedName("received_at")
    String receivedAt;
    @SerializedName("applied_refund_amount")
    String appliedRefundAmount;
    @SerializedName("refund_amount")
    String refundAmount;
    @SerializedName("order_id")
    int orderId;
    @SerializedName("refunded_at")
    String refundedAt;
    /**
     * The JSON key applied_data fills appliedEntity, so the Java name and the key differ here.
     */
    @SerializedName("applied_data")
    AppliedEntity appliedEntity;
    @SerializedName("shipping_data")
    Shipping shippingData;
    @SerializedName("refund_no")
    int refundNo;
    @SerializedName("user_id")
    int userId;
    @SerializedName("deleted_at")
    String deletedAt;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    @SerializedName("refund_status")
    String refundStatus;
    @SerializedName("status_trans")
    String statusTrans;
    @SerializedName("refund_type_trans")
    String refundTypeTrans;
    @SerializedName("refundable")
    EmptyEntity refundable;
    /**
     * Stays null if the key is absent from the JSON, and the parcel wrapper keeps that null apart
     * from an empty list.
     */
    @SerializedName("refund_logs")
    List<RefundLogsEntity> refundLogs;
    @SerializedName("apply_order_status")
    String applyOrderStatus;

}
