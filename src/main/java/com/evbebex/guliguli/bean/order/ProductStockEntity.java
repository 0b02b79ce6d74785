/*
 * Holds one stock entry of a product: how Gson maps it from JSON and how Parceler carries it
 * between Android components. Lombok adds accessors, equals, hashCode and toString, and its
 * setters return this so calls can be chained.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.bean.common.EmptyEntity;
import com.evbebex.guliguli.bean.product.StockAttributeEntity;
import com.evbebex.guliguli.entity.GroupBuyEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * 产品库存实体
 */
@lombok.Data
@lombok.Setter
@lombok.Getter
@lombok.experimental.Accessors(chain = true)
@Parcel
public class ProductStockEntity {
    /**
     * The Parcelable reader needs this constructor, because it creates an empty instance and then
     * sets each public field.
     */
    public ProductStockEntity() {
    }

    /**
     * Stores the lists as the references passed in, with no copy, so later changes the caller
     * makes to them show through here.
     */
    public ProductStockEntity(int id, String identifier, int quantity,String price, int productId, int availableQuantity, List<Integer> attributesId, List<StockAttributeEntity> stockAttributes,List<EmptyEntity> spikeBuyEntity,List<GroupBuyEntity> groupBuyEntity) {
        this.id = id;
        this.identifier = identifier;
        this.quantity = quantity;
        this.price = price;
        this.productId = productId;
        this.availableQuantity = availableQuantity;
        this.attributesId = attributesId;
        this.stockAttributes = stockAttributes;
        this.spikeBuyEntity = spikeBuyEntity;
        this.groupBuyEntity = groupBuyEntity;
    }

    @SerializedName("id")
    public int id;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("quantity")
    public int  quantity;// 总量
    @SerializedName("price")
    public String price;
    @SerializedName("product_id")
    public int  productId;
    @SerializedName("available_quantity")
    public int  availableQuantity; //可货量/ 可用量
    @SerializedName("attributes_id")
    public List<Integer> attributesId;
    @SerializedName("stock_attributes")
    public List<StockAttributeEntity> stockAttributes;
    @SerializedName("spike_buys_active")
    public List<EmptyEntity> spikeBuyEntity;//秒杀实体
    @SerializedName("group_buys_active")
    public List<GroupBuyEntity> groupBuyEntity;//团购实体


}
