/*
 * Holds one group record as received from JSON, with Gson mapping the snake_case keys onto fields.
 * Lombok supplies accessors, chained setters that return this, and both constructors. The Parceler
 * annotation pairs it with the parcel wrapper. The fields are package-private, so that wrapper, in
 * the same package, reads and sets them directly.
 */
package com.evbebex.guliguli.entity;

import com.evbebex.guliguli.bean.order.OrderEntity;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.bean.order.ProductStockEntity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 参团
 */

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class GroupEntity {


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

    /**
     * Timestamps and price stay as strings exactly as Gson reads them; nothing here parses them.
     */
    @SerializedName("created_at")
    String createdAt;

    @SerializedName("updated_at")
    String updatedAt;

    @SerializedName("quantity")
    int quantity;

    @SerializedName("price")
    String price;

    @SerializedName("item")
    OrderItemEntity item;

    @SerializedName("group_room")
    GroupRoomEntity groupRoom;

    @SerializedName("product_stock")
    ProductStockEntity productStock;

    @SerializedName("order")
    OrderEntity order;

}
