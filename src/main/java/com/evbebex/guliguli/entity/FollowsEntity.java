/*
 * Holds one follows record: product, stock, group room, user and order ids, an isHeader int,
 * quantity, a price string, timestamps and a nested UserEntity, each mapped from snake_case JSON
 * keys by Gson. The fields are package-private, so FollowsEntity$$Parcelable reads them directly.
 * Lombok supplies public chained accessors and the no-argument constructor that parcel reading
 * calls.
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
@Parcel
@Accessors(chain = true)
public class FollowsEntity {

    @SerializedName("id")
    int id;
    @SerializedName("is_header")
    int isHeader;
    @SerializedName("product_stock_id")
    int productStockId;
    @SerializedName("product_id")
    int productId;
    @SerializedName("group_room_id")
    int groupRoomId;
    @SerializedName("user_id")
    int userId;
    @SerializedName("order_id")
    int orderId;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    @SerializedName("quantity")
    int quantity;
    @SerializedName("price")
    String price;
    @SerializedName("user")
    UserEntity user;
}
