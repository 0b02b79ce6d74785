/*
 * One product's review within an order comment: the review text, its images, and the item and
 * stock it refers to. Gson uses the annotated JSON keys, and Lombok adds chainable setters and
 * constructors.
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
 * 评论单个 sku
 * */
@Parcel
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class OrderCommentItemParam {
    @SerializedName("id")
    int id;

    @SerializedName("content")
    String content;

    @SerializedName("stock_name")
    String stockName;

    @SerializedName("images")
    List<UrlParam> images;

    @SerializedName("item_id")
    int itemId;
}
