/*
 * Holds one return request's details as six strings, filled by Gson from the snake_case JSON keys
 * below and packed into a Parcel by AppliedEntity$$Parcelable, which needs the no-argument
 * constructor and package-visible fields.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
@Parcel
public class AppliedEntity {
    @SerializedName("business_address")//申请退貨的退貨地址
    String businessAddress;
    @SerializedName("refund_reason")//申请退貨的理由
    String refundReason;
    @SerializedName("refund_content")//申请退貨的理由說明 問題描述
    String refundContent;
    @SerializedName("applied_refund_amount")//申请退貨的金額
    String appliedRefundAmount;
    @SerializedName("business_contact_person")//退貨的聯系人
    String businessContactPerson;
    @SerializedName("business_contact_number")//退貨的聯系電話
    String businessContactNumber;
}
