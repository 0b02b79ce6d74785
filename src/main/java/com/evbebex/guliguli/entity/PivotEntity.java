/*
 * Holds six values (four ids, a name and a quantity), mapped from snake_case JSON keys by Gson and
 * parceled by PivotEntity$$Parcelable through its public fields. Lombok adds accessors, and the
 * chained setters return the object itself.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data @Accessors(chain = true) @Parcel
public class PivotEntity {

    /**
     * The wrapper's read builds each instance through this no-argument constructor before filling
     * in its fields.
     */
    public PivotEntity(){}

    public PivotEntity(int venueId, int activityId, String name, int productId, int productStockId, int quantity) {
        this.venueId = venueId;
        this.activityId = activityId;
        this.name = name;
        this.productId = productId;
        this.productStockId = productStockId;
        this.quantity = quantity;
    }

    @SerializedName("venue_id")
    public int venueId;

    @SerializedName("activity_id")
    public int activityId;

    @SerializedName("name")
    public String name;

    @SerializedName("product_id")
    public int productId;

    @SerializedName("product_stock_id")
    public int productStockId;

    @SerializedName("quantity")
    public int quantity;
}
