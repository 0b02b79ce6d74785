/*
 * Holds a like status as two ints, id and user_id, filled from JSON by Gson and carried in a
 * Parcel by LikeStatusEntity$$Parcelable.
 */
package com.evbebex.guliguli.bean.product;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Parcel
@Data
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LikeStatusEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("user_id")
    public int userId;
}
