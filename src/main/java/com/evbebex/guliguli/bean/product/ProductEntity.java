/*
 * Holds one product mapped from JSON, with Gson filling each field from the key in its
 * SerializedName. Lombok supplies accessors, chainable setters, equality, toString and both
 * constructors. ProductEntity$$Parcelable creates it with the no-argument constructor and assigns
 * the public fields directly, so those fields must stay public and that constructor must stay.
 */
package com.evbebex.guliguli.bean.product;

import com.evbebex.guliguli.bean.common.BrandEntity;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.entity.GroupBuyEntity;
import com.evbebex.guliguli.entity.PivotEntity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode
@ToString
@Parcel
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class ProductEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("available_quantity")
    public int availableQuantity;
    /**
     * Prices are kept as strings exactly as received, and the parcel wrapper also writes them as
     * strings.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("description")
    public String description;
    @SerializedName("detail")
    public String detail;
    /**
     * Gson fills salesVolume from the popular_score key.
     */
    @SerializedName("popular_score")
    public int salesVolume;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("deleted_at")
    public String deletedAt;
    @SerializedName("brand_id")
    public int brandId;
    @SerializedName("origin_price")
    public String originPrice;
    @SerializedName("type")
    public String type;
    /**
     * The recommend and popular flags are ints and are written to the parcel as ints.
     */
    @SerializedName("is_recommend")
    public int isRecommend;
    @SerializedName("is_popular")
    public int isPopular;
    @SerializedName("media")
    public MediaEntity media;
    @SerializedName("brand")
    public BrandEntity brand;
    @SerializedName("group_buy")
    public GroupBuyEntity groupBuy;
    @SerializedName("spike_buy")
    public SpikeBuyEntity spikeBuy;
    @SerializedName("attribute_name")
    public String attributeName;
    @SerializedName("pivot")
    public PivotEntity pivot;
}
