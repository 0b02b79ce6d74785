/*
 * Data holder for one order adjustment. Gson maps the four JSON keys onto string fields, Lombok
 * supplies accessors and constructors, and @Parcel lets AdjustmentsEntity$$Parcelable carry it.
 */
package com.evbebex.guliguli.bean.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class AdjustmentsEntity {

    @SerializedName("amount")
    String amount;
    @SerializedName("type")
    String type;
    @SerializedName("label")
    String label;
    @SerializedName("labelTrans")
    String labelTrans;


}
