/*
 * Holds one stock record: its id, identifier, price strings, product id, attribute name and ids,
 * quantities, and lists of active group buys and spike buys. Gson fills the fields from the JSON
 * keys named in SerializedName, and Lombok adds accessors and an all-args constructor.
 */
package com.evbebex.guliguli.bean.product;

import com.evbebex.guliguli.entity.GroupBuyEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;
import org.parceler.Parcel;

@Parcel
@Data
@AllArgsConstructor
@Accessors(chain = true)
public class StockEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("price")
    public String price;
    @SerializedName("product_id")
    public int productId;
    @SerializedName("attribute_name")
    public String attributeName;
    @SerializedName("available_quantity")
    public int availableQuantity;
    @SerializedName("spike_available_quantity")
    public int spikeAvailableQuantity;
    @SerializedName("activity_price")
    public String activityPrice;
    @SerializedName("attributes_id")
    public List<Integer> attributesId;
    @SerializedName("group_buys_active")
    public List<GroupBuyEntity> groupBuyActive;
    @SerializedName("spike_buys_active")
    public List<SpikeBuyEntity> spikeBuyActive;

    /**
     * The parcel reader calls new StockEntity() and then sets fields one by one, and this empty
     * constructor has to be written out because AllArgsConstructor stops Java from adding one.
     */
    public StockEntity() {
    }
}
