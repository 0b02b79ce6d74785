/*
 * Holds one product line of an order: identifier, unit price kept as a string, and its stock
 * attributes. Gson maps the JSON keys named in @SerializedName. @Parcel pairs the class with
 * OrderProductStockEntity$$Parcelable, which sets the public fields directly. Lombok adds
 * accessors, and chain = true makes setters return this.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.bean.product.StockAttributeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 订单中的产品
 */
@Parcel
@Data
@Accessors(chain = true)
public class OrderProductStockEntity {
    @SerializedName("identifier")
    public String identifier; //商品的识别字符串
    @SerializedName("price")
    public String price; //单价
    @SerializedName("stockAttributes")
    public List<StockAttributeEntity> stockAttributes; //属性列表


    /**
     * read needs this constructor because it creates the object empty and then assigns each field.
     */
    public OrderProductStockEntity() {
    }

    public OrderProductStockEntity(String identifier, String price, List<StockAttributeEntity> stockAttributes) {
        this.identifier = identifier;
        this.price = price;
        this.stockAttributes = stockAttributes;
    }
}
