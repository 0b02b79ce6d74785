/*
 * Holds seven string fields, each mapped by Gson to the JSON key in its annotation, such as
 * uniqueId to unique_id. Lombok supplies getters, equals/hashCode/toString and setters that return
 * this for chaining. @Parcel ties the class to PerfectAuthParam$$Parcelable.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data @Accessors(chain = true)
public class PerfectAuthParam {
    @SerializedName("nickname")
    String nickname;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("provider")
    String provider;
    @SerializedName("unique_id")
    String uniqueId;
    @SerializedName("email")
    String email;
    @SerializedName("code")
    String code;
    @SerializedName("password")
    String password;

    /**
     * Needed by PerfectAuthParam$$Parcelable.read, which creates an empty instance and then sets
     * each field.
     */
    public PerfectAuthParam() {
    }

    public PerfectAuthParam(String nickname, String avatar, String provider, String uniqueId, String email, String code, String password) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.provider = provider;
        this.uniqueId = uniqueId;
        this.email = email;
        this.code = code;
        this.password = password;
    }
}
