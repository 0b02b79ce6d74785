/*
 * User profile fields parsed from JSON by Gson. Each SerializedName key names its field, and
 * privilege holds a list of strings.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
@Parcel
public class WeChatUserEntity {

    @SerializedName("openid")
    String openid;
    @SerializedName("nickname")
    String nickname;
    @SerializedName("sex")
    int sex;
    @SerializedName("province")
    String province;
    @SerializedName("city")
    String city;
    @SerializedName("country")
    String country;
    @SerializedName("headimgurl")
    String headimgurl;
    @SerializedName("unionid")
    String unionid;
    @SerializedName("privilege")
    List<String> privilege;

    /**
     * The wrapper's read creates an empty instance through this constructor and then assigns
     * fields directly.
     */
    public WeChatUserEntity() {
    }
}
