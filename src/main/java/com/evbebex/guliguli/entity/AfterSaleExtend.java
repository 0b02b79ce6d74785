/*
 * Bundles an after-sale status with its applied refund data and shipping data, read by Gson from
 * JSON and passed through Parcels by Parceler.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * Lombok builds accessors and constructors; setters chain by returning this.
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class AfterSaleExtend {

    @SerializedName("status")
    String status;
    @SerializedName("applied_data")
    AppliedEntity appliedData;
    @SerializedName("shipping_data")
    Shipping shippingData;

}
