/*
 * Holds group-buy data that Gson maps from snake_case JSON keys, with chainable accessors and
 * constructors from Lombok, and is marked @Parcel for GroupBuyEntity$$Parcelable.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 团购实体
 */
@Parcel
@Data
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
public class GroupBuyEntity {

    /**
     * Fields are package-private, so GroupBuyEntity$$Parcelable in the same package sets them
     * directly; price, activeMinutes, createdAt and updatedAt stay Strings as given in JSON.
     */
    @SerializedName("id")
    int id;
    @SerializedName("status")
    int status;
    @SerializedName("active_minutes")
    String activeMinutes;
    @SerializedName("size")
    int size;
    @SerializedName("limit_buy_quantity")
    int limitBuyQuantity;
    @SerializedName("limit_participation")
    int limitParticipation;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    @SerializedName("product_id")
    int productId;
    @SerializedName("success_num")
    int successNum;
    @SerializedName("price")
    String price;
}
