/*
 * Gson target for one brand hall's details: id, name, nation id and nested nation, description,
 * product count and medias. Its public fields and implicit no-arg constructor let the Parcelable
 * wrapper build it and fill it directly.
 */
package com.evbebex.guliguli.bean.brand;

import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

/**
 * Lombok generates accessors, equals, hashCode and toString, and chained setters return this.
 */
@Data
@Accessors(chain = true)
@Parcel
public class BrandHallDetailEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("nation_id")
    public int nationId;
    @SerializedName("desc")
    public String desc;
    @SerializedName("products_count")
    public int productsCount;
    @SerializedName("nation")
    public NationEntity nation;
    @SerializedName("medias")
    public List<MediaEntity> medias;
}
