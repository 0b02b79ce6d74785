/*
 * Holds one package record as flat ints and strings, mapped by Gson from snake_case JSON keys.
 * Lombok adds accessors, chained setters and both constructors. @Parcel pairs it with
 * PackageEntity$$Parcelable, which reads and writes these package-private fields directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class PackageEntity {
    @SerializedName("id")
    int id;

    @SerializedName("order_id")
    int orderId;

    @SerializedName("order_receipt_id")
    int orderReceiptId;

    @SerializedName("express_company_id")
    int expressCompanyId;

    @SerializedName("status")
    int status;


    @SerializedName("provider")
    String provider;


    @SerializedName("snumber")
    String snumber;


    /**
     * Held as an int, not a boolean, so it is parcelled with writeInt and readInt like the other
     * ints.
     */
    @SerializedName("is_poll")
    int isPoll;


    @SerializedName("created_at")
    String createdAt;


    @SerializedName("updated_at")
    String updatedAt;

}
