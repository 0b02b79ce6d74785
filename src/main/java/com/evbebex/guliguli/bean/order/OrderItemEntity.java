/*
 * Holds one product line of an order as parsed from JSON. Gson maps each snake_case key to its
 * field through @SerializedName. Lombok supplies accessors whose setters return the object for
 * chaining, along with empty and all-field constructors, and @Parcel lets the wrapper class parcel
 * it.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.entity.OrderItemExtendEntity;
import com.evbebex.guliguli.entity.RefundsEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 描述：订单详情里具体商品
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class OrderItemEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public String price;
    @SerializedName("image")
    public String image;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("subtotal")
    public String subtotal;
    @SerializedName("used_subtotal")
    public String usedSubtotal;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("order_id")
    public int orderId;
    @SerializedName("product_id")
    public int productId;
    @SerializedName("product_stock_id")
    public int productStockId;
    @SerializedName("attribute_name")
    public String attributeName;
    @SerializedName("used_price")
    public String usedPrice;
    @SerializedName("depot_id")
    public int depotId;
    @SerializedName("name")
    public String name;
    @SerializedName("discount")
    public String discount;
    @SerializedName("brand_id")
    public int brandId;
    @SerializedName("nation_id")
    public int nationId;
    @SerializedName("refund")
    public RefundEntity refund;
    /**
     * Boxed so that a missing key stays null rather than false. The parcel wrapper keeps that null
     * through its -1 marker.
     */
    @SerializedName("refund_hidden")
    public Boolean refundHidden;
    @SerializedName("extend")
    public OrderItemExtendEntity extend;
    public List<RefundsEntity> refunds;
}
