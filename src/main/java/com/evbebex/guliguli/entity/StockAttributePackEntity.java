/*
 * Groups stock attribute entries under a key and a package key as read from JSON. Public fields,
 * chained Lombok accessors and the no-arg constructor let StockAttributePackEntity$$Parcelable
 * fill it field by field.
 */
package com.evbebex.guliguli.entity;

import com.evbebex.guliguli.bean.product.StockAttributeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Accessors(chain = true)
@Data
public class StockAttributePackEntity {
    @SerializedName("key")
    public String key;
    @SerializedName("package_key")
    public String packageKey;
    @SerializedName("data")
    public List<StockAttributeEntity> data;

    public StockAttributePackEntity() {
    }

    public StockAttributePackEntity(String key, String packageKey, List<StockAttributeEntity> data) {
        this.key = key;
        this.packageKey = packageKey;
        this.data = data;
    }
}
