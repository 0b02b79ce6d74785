/*
 * Holds a list of MediaEntity images that Gson reads from the JSON key "images". Lombok supplies
 * chained accessors and keeps the no-argument constructor that the Parcelable wrapper's read
 * calls.
 */
package com.evbebex.guliguli.entity;

import com.evbebex.guliguli.bean.home.MediaEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
@Accessors(chain = true)
public class CommentExtendEntity {
    @SerializedName("images")
    public List<MediaEntity> images;
}
