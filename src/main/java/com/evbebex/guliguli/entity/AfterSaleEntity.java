/*
 * Holds one after-sale refund record as Gson reads it from JSON, with each field bound to a
 * snake_case key by its annotation.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class AfterSaleEntity {

    @SerializedName("order_id")
    int orderId;
    /**
     * Amounts stay strings as the JSON gives them; nothing here parses them as numbers.
     */
    @SerializedName("applied_refund_amount")
    String appliedRefundAmount;
    @SerializedName("refund_amount")
    String refundAmount;
    @SerializedName("refund_type")
    String refundType;
    @SerializedName("updated_at")
    String updatedAt;
    /**
     * The key applied_data fills appliedEntity, so key and field name differ here.
     */
    @SerializedName("applied_data")
    AppliedEntity appliedEntity;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("id")
    int id;
    @SerializedName("refund_status")
    String refundStatus;
    @SerializedName("status_trans")
    String statusTrans;
    @SerializedName("refund_type_trans")
    String refundTypeTrans;

}
