/*
 * Carries after-sale fields, all strings, that Gson maps to snake_case JSON keys. Lombok generates
 * chained setters, equals, hashCode, toString and both constructors, and
 * AfterSaleParam$$Parcelable reads and sets the package-private fields directly.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class AfterSaleParam {
    @SerializedName("refund_reason")
    String refundReason;
    @SerializedName("id")
    String id;
    @SerializedName("type")
    String type;
    @SerializedName("applied_refund_amount")
    String appliedRefundAmount;
    @SerializedName("refund_type")
    String refundType;
    @SerializedName("refund_content")
    String refundContent;
    @SerializedName("images")
    String images;

}
