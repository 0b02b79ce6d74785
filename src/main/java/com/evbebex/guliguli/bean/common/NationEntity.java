/*
 * Holds an int id, a name, an image string and created/updated timestamp strings mapped from JSON
 * by Gson. It moves through a Parcel via NationEntity$$Parcelable, and Lombok supplies accessors
 * and chained setters.
 */
package com.evbebex.guliguli.bean.common;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class NationEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
