/*
 * Request body for posting reviews on an order: the order's id plus one entry per product
 * reviewed. Gson uses the annotated JSON keys, and Lombok adds chainable setters.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 订单评论 request body
 * */
@Parcel
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class OrderCommentParam {
    @SerializedName("order_id")
    String orderId;

    @SerializedName("products")
    List<OrderCommentItemParam> products;
}
