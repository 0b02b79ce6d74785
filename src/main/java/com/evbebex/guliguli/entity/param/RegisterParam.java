/*
 * Holds email, password and code under fixed Gson keys. The fields stay package-private because
 * the Parcelable wrapper in the same package reads and sets them directly.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@lombok.Data
@Parcel
@lombok.experimental.Accessors(chain = true)
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class RegisterParam {

    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;
    @SerializedName("code")
    String code;
}
