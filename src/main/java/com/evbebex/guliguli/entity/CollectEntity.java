/*
 * Describes one item as read from JSON by Gson, with prices and timestamps kept as strings, counts
 * and flags as ints, and nested media and brand objects. Lombok supplies the accessors, chained
 * setters and both constructors. CollectEntity$$Parcelable uses the no-argument constructor and
 * the package-visible fields to rebuild it from a Parcel.
 */
package com.evbebex.guliguli.entity;

import com.evbebex.guliguli.bean.common.BrandEntity;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
@Parcel
public class CollectEntity {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("identifier")
    String identifier;
    @SerializedName("quantity")
    int quantity;
    @SerializedName("price")
    String price;
    @SerializedName("description")
    String description;
    @SerializedName("detail")
    String detail;
    /**
     * The JSON key popular_score fills the field named salesVolume, so the key and the field name
     * differ here.
     */
    @SerializedName("popular_score")
    int salesVolume;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    @SerializedName("deleted_at")
    String deletedAt;
    @SerializedName("brand_id")
    int brandId;
    @SerializedName("origin_price")
    String originPrice;
    @SerializedName("is_recommend")
    int isRecommend;
    @SerializedName("is_popular")
    int isPopular;
    @SerializedName("media")
    MediaEntity media;
    @SerializedName("brand")
    BrandEntity brand;
}
