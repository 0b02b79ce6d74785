/*
 * Holds one banner record's fields as parsed by Gson from snake_case JSON keys, with Lombok-made
 * chained accessors and constructors, and is marked for Parceler so it can be passed in a Parcel.
 */
package com.evbebex.guliguli.bean.home;

import com.google.gson.annotations.SerializedName;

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
public class BannerEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("sort_order")
    public int sortOrder;
    @SerializedName("image")
    public String image;
    @SerializedName("product_id")
    public int productId;
    @SerializedName("topic_id")
    public int topicId;
    @SerializedName("jump_type")
    public int jumpType;
}
