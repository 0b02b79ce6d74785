/*
 * Carries a shipment's express name and shipping number from JSON. Lombok adds chained accessors,
 * and Shipping$$Parcelable fills the package-private fields directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class Shipping {
    @SerializedName("express_name")
    String expressName;
    @SerializedName("shipping_sn")
    String shippingSn;

    public Shipping() {
    }

    public Shipping(String expressName, String shippingSn) {
        this.expressName = expressName;
        this.shippingSn = shippingSn;
    }
}
