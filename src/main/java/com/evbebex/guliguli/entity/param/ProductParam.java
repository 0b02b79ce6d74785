/*
 * Holds one entry of an order's product list: a stock id, a quantity and the ac string. Gson maps
 * each to its annotated JSON key, Lombok adds accessors, and ProductParam$$Parcelable handles
 * Parcel transport.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data @Accessors(chain = true)
public class ProductParam {

    public ProductParam() {
    }

    @SerializedName("stock_id")
    int stockId;//stock id
    @SerializedName("quantity")
    int quantity;// quantity
    @SerializedName("ac")
    String ac;

    public ProductParam(int stockId, int quantity, String ac) {
        this.stockId = stockId;
        this.quantity = quantity;
        this.ac = ac;
    }
}
