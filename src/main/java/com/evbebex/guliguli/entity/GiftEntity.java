/*
 * Holds gift data that Gson maps from JSON keys, with chainable accessors from Lombok, and is
 * marked @Parcel for GiftEntity$$Parcelable.
 */
package com.evbebex.guliguli.entity;

import com.evbebex.guliguli.bean.product.ProductEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 赠品实体类
 */
@Parcel
@Data
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
public class GiftEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type ;
    @SerializedName("rule")
    public int rule;
    /**
     * May be null; the wrapper writes a null list as count -1.
     */
    @SerializedName("products")
    public List<ProductEntity> products;
}
