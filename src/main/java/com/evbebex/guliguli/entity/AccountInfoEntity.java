/*
 * Holds a user's email and three linked third-party accounts, each mapped by Gson from the JSON
 * key of the same name, with Lombok accessors whose setters chain.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class AccountInfoEntity {

    @SerializedName("email")
    String email;

    @SerializedName("facebook")
    ThirdEntity facebook;

    @SerializedName("wechat")
    ThirdEntity wechat;

    @SerializedName("line")
    ThirdEntity line;

    /**
     * AccountInfoEntity$$Parcelable.read creates an empty instance here and then assigns the
     * package-private fields directly, so those fields must stay visible within this package.
     */
    public AccountInfoEntity(){}

    public AccountInfoEntity(String email, ThirdEntity facebook, ThirdEntity wechat, ThirdEntity line) {
        this.email = email;
        this.facebook = facebook;
        this.wechat = wechat;
        this.line = line;
    }

}
