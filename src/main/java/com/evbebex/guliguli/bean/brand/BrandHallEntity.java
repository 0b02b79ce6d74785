/*
 * Gson target for a brand hall list entry: id, local and English names with their prefixes, nation
 * and medias. Its public fields and no-arg constructor let the Parcelable wrapper fill it.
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
 * Lombok adds accessors and equals/hashCode/toString, and setters return this so calls can chain.
 */
@Data
@Accessors(chain = true)
@Parcel
public class BrandHallEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("en_name")
    public String enName;
    @SerializedName("en_prefix")
    public String enPrefix;
    @SerializedName("medias")
    public List<MediaEntity> medias;
    @SerializedName("nation")
    public NationEntity nation;
}
