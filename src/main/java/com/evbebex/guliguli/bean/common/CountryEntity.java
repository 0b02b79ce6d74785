/*
 * Holds a country's id, name and image string, which Gson fills from the JSON keys of the same
 * names, and which travels between components through its Parcelable wrapper.
 */
package com.evbebex.guliguli.bean.common;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class CountryEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;

    public CountryEntity() {
    }

    public CountryEntity(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
