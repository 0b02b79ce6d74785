/*
 * Holds a supplier's url and key from JSON, with chaining Lombok accessors and a no-arg
 * constructor that SupplierEntity$$Parcelable uses when reading.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class SupplierEntity {
    @SerializedName("url")
    public String url;

    @SerializedName("key")
    public String key;

    public SupplierEntity() {
    }

    public SupplierEntity(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
