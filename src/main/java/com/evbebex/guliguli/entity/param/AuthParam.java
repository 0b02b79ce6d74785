/*
 * Holds four string fields that Gson maps to JSON keys such as unique_id. Lombok adds chained
 * accessors and constructors, and @Parcel pairs the class with AuthParam$$Parcelable.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class AuthParam {
    @SerializedName("unique_id")
    String uniqueId;
    @SerializedName("nickname")
    String nickname;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("provider")
    String provider;
}
