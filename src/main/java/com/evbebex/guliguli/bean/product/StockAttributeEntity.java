/*
 * Holds one stock attribute, an id and a name, mapped from JSON by Gson, given Lombok chained
 * accessors and parcelled through its wrapper.
 */
package com.evbebex.guliguli.bean.product;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@lombok.Data
@Parcel
@lombok.experimental.Accessors(chain = true)
public class StockAttributeEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public StockAttributeEntity(){

    }


    public StockAttributeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
