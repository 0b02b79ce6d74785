/*
 * Payment data holder with three public fields that Gson maps by their annotated JSON keys. Lombok
 * adds accessors with chainable setters, and @Parcel pairs it with PayParams$$Parcelable.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data @Accessors(chain = true)
public class PayParams {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public String type;
    @SerializedName("channel")
    public String channel;

    public PayParams() {
    }

    public PayParams(int id, String type, String channel) {
        this.id = id;
        this.type = type;
        this.channel = channel;
    }
}
