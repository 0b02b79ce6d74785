/*
 * Holds one spike-buy record. Gson maps snake_case JSON keys onto its public fields. Lombok's
 * @Data adds accessors, equals, hashCode and toString, and chain = true makes setters return the
 * object so calls can be chained. @Parcel lets the matching wrapper copy the fields in and out of
 * an Android Parcel.
 */
package com.evbebex.guliguli.bean.product;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * 秒杀活动实体类
 */
@lombok.Data
@Parcel
@lombok.experimental.Accessors(chain = true)
public class SpikeBuyEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public String price;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("is_limit_quantity")
    public int isLimitQuantity;
    @SerializedName("is_index")
    public int isIndex;
    @SerializedName("product_id")
    public int productId;
    @SerializedName("activity_id")
    public int activityId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("spike_quantity")
    public int spikeQuantity;
    @SerializedName("status")
    public int status;
    @SerializedName("start_at")
    public long startAt;
    @SerializedName("end_at")
    public long endAt;
    /**
     * sortNumber is the only boxed field, so it stays null when unset, and the wrapper writes a
     * presence flag ahead of it.
     */
    @SerializedName("sort_number")
    public Integer sortNumber;

    /**
     * The parcel wrapper's read calls this no-argument constructor and then assigns each field
     * directly.
     */
    public SpikeBuyEntity(){

    }

    /**
     * Assigns all fourteen fields; argument order differs from the order the wrapper reads them
     * in.
     */
    public SpikeBuyEntity(int id, String price, int quantity, int isLimitQuantity, int isIndex, int productId, int activityId, String createdAt, String updatedAt, int spikeQuantity, int status, long startAt, long endAt, Integer sortNumber) {
        this.id = id;
        this.price = price;
        this.quantity = quantity;
        this.isLimitQuantity = isLimitQuantity;
        this.isIndex = isIndex;
        this.productId = productId;
        this.activityId = activityId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.spikeQuantity = spikeQuantity;
        this.status = status;
        this.startAt = startAt;
        this.endAt = endAt;
        this.sortNumber = sortNumber;
    }
}
