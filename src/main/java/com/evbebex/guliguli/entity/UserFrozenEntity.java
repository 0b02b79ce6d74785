/*
 * Wraps a single res flag read from the JSON key res. @Data adds accessors and chained setters,
 * and the parcel wrapper creates the object through the no-argument constructor.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Parcel
public class UserFrozenEntity {

    @SerializedName("res")
    boolean res;

    public UserFrozenEntity(){}

    public UserFrozenEntity(boolean res) {
        this.res = res;
    }
}
