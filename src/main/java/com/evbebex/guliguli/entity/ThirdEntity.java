/*
 * Holds a nickname and a bind flag mapped from the JSON keys nickname and is_bind. The fields are
 * package-private, so the parcel wrapper in this package creates the object through the
 * no-argument constructor and sets them directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Parcel
public class ThirdEntity {

    @SerializedName("nickname")
    String nickname;

    @SerializedName("is_bind")
    boolean isBind;

    public ThirdEntity(){}

    public ThirdEntity(String nickname, boolean isBind) {
        this.nickname = nickname;
        this.isBind = isBind;
    }
}
