/*
 * Request body for binding an external account. Gson maps each field to the name in its
 * SerializedName, where only uniqueId differs, as unique_id. Lombok's Data with chained Accessors
 * adds getters, and setters that return this. The Parcel annotation lets the Parcelable wrapper
 * fill the package-private fields directly.
 */
package com.evbebex.guliguli.entity.param;

@lombok.Data
@lombok.experimental.Accessors(chain = true)
@org.parceler.Parcel
public class BindAccountParam {
    @com.google.gson.annotations.SerializedName("provider")
    String provider;
    @com.google.gson.annotations.SerializedName("unique_id")
    String uniqueId;
    @com.google.gson.annotations.SerializedName("nickname")
    String nickname;
    @com.google.gson.annotations.SerializedName("avatar")
    String avatar;
    @com.google.gson.annotations.SerializedName("email")
    String email;
    @com.google.gson.annotations.SerializedName("password")
    String password;

    public BindAccountParam() {
    }

    public BindAccountParam(String provider, String uniqueId, String nickname, String avatar, String email, String password) {
        this.provider = provider;
        this.uniqueId = uniqueId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.email = email;
        this.password = password;
    }
}
