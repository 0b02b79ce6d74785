/*
 * Holds profile values, including a nested OrderCountEntity, mapped from snake_case JSON keys by
 * Gson and parceled by ProfileEntity$$Parcelable. The fields are package-private, and the wrapper
 * reaches them because it sits in the same package. Lombok supplies accessors with chained
 * setters.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data @Accessors(chain = true) @Parcel
public class ProfileEntity {

    /**
     * Needed by the wrapper's read, which constructs an empty entity and then fills its fields one
     * by one.
     */
    public ProfileEntity(){}

    public ProfileEntity(String avatar, String nickname, String email, int points, OrderCountEntity orderCount, int message, long signTimestamp, int signCount) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.email = email;
        this.points = points;
        this.orderCount = orderCount;
        this.message = message;
        this.signTimestamp = signTimestamp;
        this.signCount = signCount;
    }

    @SerializedName("avatar")
    String avatar;

    @SerializedName("nickname")
    String nickname;

    @SerializedName("email")
    String email;

    @SerializedName("points")
    int points;

    @SerializedName("order_count")
    OrderCountEntity orderCount;

    @SerializedName("message")
    int message;

    /**
     * Kept as a long to match the wrapper's writeLong and readLong.
     */
    @SerializedName("sign_timestamp")
    long signTimestamp;

    @SerializedName("sign_count")
    int signCount;
}
