/*
 * Holds a media item's id, url and key as parsed by Gson, with chained Lombok accessors and
 * Parceler support.
 */
package com.evbebex.guliguli.bean.home;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
public class MediaEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String url;
    @SerializedName("key")
    public String key;
}
