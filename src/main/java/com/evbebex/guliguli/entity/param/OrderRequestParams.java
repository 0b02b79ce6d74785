/*
 * Plain data holder whose fields Gson maps to the snake_case JSON keys in their annotations.
 * Lombok adds getters, equals/hashCode/toString and setters returning this, and @Parcel pairs it
 * with OrderRequestParams$$Parcelable.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data @Accessors(chain = true)
public class OrderRequestParams {
    @SerializedName("action")    String action;
    @SerializedName("address_id")    int addressId;
    @SerializedName("type")     String type;
    @SerializedName("group_room_id")     int groupRoomId;
    @SerializedName("gift_id")      int giftId;
    @SerializedName("products")      List<ProductParam> products;

    /**
     * read in OrderRequestParams$$Parcelable creates an instance with this and then assigns each
     * field directly.
     */
    public OrderRequestParams() {
    }

    public OrderRequestParams(String action, int addressId, String type, int groupRoomId, int giftId, List<ProductParam> products) {
        this.action = action;
        this.addressId = addressId;
        this.type = type;
        this.groupRoomId = groupRoomId;
        this.giftId = giftId;
        this.products = products;
    }
}
