/*
 * Holds one record decoded by Gson from JSON, with @SerializedName mapping snake_case keys to
 * fields. Lombok adds getters, chained setters, equality, toString and both constructors, and
 * @Parcel pairs the class with GroupRoomEntity$$Parcelable, which assigns the package-private
 * fields directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 拼团房间列表实体
 */
@ToString
@Getter
@Setter
@EqualsAndHashCode
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class GroupRoomEntity {

    @SerializedName("id")
    int id;

    @SerializedName("product_name")
    String productName;

    @SerializedName("follow_num")
    int followNum;

    @SerializedName("status")
    String status;

    @SerializedName("start_at")
    String startAt;

    @SerializedName("end_at")
    String endAt;

    @SerializedName("end_at_timestamp")
    long endAtTimestamp;

    @SerializedName("group_buy_id")
    int groupBuyId;

    @SerializedName("product_id")
    int productId;

    @SerializedName("product_stock_id")
    int productStockId;

    @SerializedName("user_id")
    int userId;

    @SerializedName("order_id")
    int orderId;

    @SerializedName("size")
    int size;

    /**
     * Because this boolean is named isHeader, Lombok names its accessors isHeader() and
     * setHeader().
     */
    @SerializedName("is_header")
    boolean isHeader;

    @SerializedName("created_at")
    String createdAt;

    @SerializedName("updated_at")
    String updatedAt;

    @SerializedName("group_buy")
    GroupBuyEntity groupBuy;

    @SerializedName("all_followers")
    int allFollowers;

    /**
     * A null list and an empty list stay distinct when parcelled, as -1 and 0.
     */
    @SerializedName("follows")
    List<FollowsEntity> follows;

    //额外增加的活动价
    String activityPrice;
    //图片url
    String image;
}
