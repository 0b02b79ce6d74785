/*
 * Holds a cart's totals, line items, adjustments, address and order, filled from JSON through
 * Gson's serialized names and made parcelable through Parceler. Lombok supplies chained accessors
 * and both constructors.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.entity.AddressEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class CartEntity {

    @SerializedName("total")
    public String total;

    @SerializedName("itemsSubtotal")
    public String itemsSubtotal;

    @SerializedName("items")
    public List<CartItemEntity> items;

    @SerializedName("adjustments")
    public List<AdjustmentsEntity> adjustments;

    @SerializedName("address")
    public AddressEntity address;

    /**
     * The JSON key "orderModel" fills orderEntity, so renaming the field does not change the wire
     * format.
     */
    @SerializedName("orderModel")
    public OrderEntity orderEntity;
}
