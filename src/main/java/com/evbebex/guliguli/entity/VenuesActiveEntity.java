/*
 * Describes one timed session of a venue as decoded from JSON: Gson fills the public fields by
 * their snake_case keys, Lombok adds accessors with chainable setters, and @Parcel lets
 * VenuesActiveEntity$$Parcelable copy it through an Android Parcel.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
public class VenuesActiveEntity {
    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public String image;

    @SerializedName("image_pc")
    public String imagePc;

    @SerializedName("status")
    public int status;     //状态

    @SerializedName("is_index")
    public int isIndex;    //是否为首页

    /**
     * Primitive int fields stay 0 when Gson finds no matching key, so a missing count and a real
     * zero look the same.
     */
    @SerializedName("purchased_quantity")
    public int purchasedQuantity;

    @SerializedName("intital_quantity")
    public int intitalQuantity;

    @SerializedName("limit_buy_quantity")
    public int limitBuyQuantity;

    @SerializedName("limit_participation")
    public int limitParticipation; //活动期间最大参与人数

    /**
     * Held as an int, unlike createdAt and updatedAt, which are strings.
     */
    @SerializedName("start_at")
    public int startAt;    //开始时间

    @SerializedName("end_at")
    public int endAt;      //结束时间

    @SerializedName("created_at")
    public String createdAt;   //创建时间

    @SerializedName("updated_at")
    public String updatedAt;   //最后修改时间

    /**
     * Nested object that PivotEntity$$Parcelable carries along inside this entity's parcel.
     */
    @SerializedName("pivot")
    public PivotEntity pivot;  //数据库关系表

    /**
     * Used by VenuesActiveEntity$$Parcelable.read, which builds an empty instance and assigns each
     * field.
     */
    public VenuesActiveEntity() {}

    public VenuesActiveEntity(
            int id,
            String image,
            String imagePc,
            int status,
            int isIndex,
            int purchasedQuantity,
            int intitalQuantity,
            int limitBuyQuantity,
            int limitParticipation,
            int startAt,
            int endAt,
            String createdAt,
            String updatedAt,
            PivotEntity pivot) {
        this.id = id;
        this.image = image;
        this.imagePc = imagePc;
        this.status = status;
        this.isIndex = isIndex;
        this.purchasedQuantity = purchasedQuantity;
        this.intitalQuantity = intitalQuantity;
        this.limitBuyQuantity = limitBuyQuantity;
        this.limitParticipation = limitParticipation;
        this.startAt = startAt;
        this.endAt = endAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.pivot = pivot;
    }
}
