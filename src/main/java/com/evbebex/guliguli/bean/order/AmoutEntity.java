/*
 * Holds the amount fields of one order record. Gson maps snake_case keys such as ship_amount onto
 * camelCase fields and keeps the amounts as strings. id and order_id are ints that stay 0 when
 * absent. Lombok supplies accessors and both constructors, its setters return the instance for
 * chaining, and @Parcel lets AmoutEntity$$Parcelable carry it.
 */
package com.evbebex.guliguli.bean.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class AmoutEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("ship_amount")
    public String shipAmount;
    @SerializedName("product_amount")
    public String productAmount;
    @SerializedName("activity_amount")
    public String activityAmount;
    @SerializedName("vip_amount")
    public String vipAmount;
    @SerializedName("discount_coupon_amount")
    public String discountCouponAmount;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("tax_remind")
    public String taxRemind;
    @SerializedName("order_id")
    public int orderId;
    @SerializedName("product_used_amount")
    public String productUsedAmount;

  
}
