/*
 * Describes one cart line: its product, ids, quantity, prices, delivery depot and gift flag. Gson
 * maps the snake_case JSON keys onto camelCase fields. Parceler makes the class parcelable, and
 * Lombok adds chained accessors and both constructors.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.bean.product.ProductEntity;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class CartItemEntity {

    @SerializedName("product")
    public ProductEntity product;

    @SerializedName("id")
    public int id;

    @SerializedName("product_id")
    public int productId;

    @SerializedName("product_stock_id")
    public int productStockId;

    /**
     * subtotal is the only amount held as a number. price, discountPrice, usedPrice and expressFee
     * stay strings exactly as the JSON gives them, so any arithmetic on them needs parsing first.
     */
    @SerializedName("subtotal")
    public double subtotal;

    /**
     * As a primitive int, quantity becomes 0 rather than null when the JSON omits it; the same
     * holds for the id fields.
     */
    @SerializedName("quantity")
    public int quantity;

    /**
     * 身价
     */
    @SerializedName("price")
    public String price;

    @SerializedName("discount_price")
    public String discountPrice;

    /**
     * 市场价
     */
    @SerializedName("used_price")
    public String usedPrice;

    /**
     * 标签
     */
    @SerializedName("attribute_name")
    public String attributeName;

    /**
     * 备注
     */
    @SerializedName("ac")
    public String ac;

    @SerializedName("delivery_depot")
    public String deliveryDepot;

    @SerializedName("delivery_depot_id")
    public int deliveryDepotId;

    @SerializedName("express_fee")
    public String expressFee;

    /**
     * This field is parcelled as an int flag, 1 for true and 0 for false.
     */
    @SerializedName("is_product_gift")
    public boolean isProductGift;
}
