/*
 * Token data from a JSON reply; Gson maps each snake_case key to its field through SerializedName.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@AllArgsConstructor
@Data
@Accessors(chain = true)
@Parcel
public class WeChatTokenEntity {

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("expires_in")
    int expiresIn;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("openid")
    String openid;

    @SerializedName("scope")
    String scope;

    /**
     * The wrapper's read uses this constructor to make an empty instance before it sets fields.
     */
    public WeChatTokenEntity() {
    }
}
