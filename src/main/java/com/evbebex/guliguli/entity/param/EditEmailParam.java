/*
 * Gson request body carrying email, code, type and password. Lombok supplies chained getters and
 * setters. The public no-arg constructor is the one the Parcelable wrapper's read calls before
 * assigning the fields directly.
 */
package com.evbebex.guliguli.entity.param;

@lombok.Data
@lombok.experimental.Accessors(chain = true)
@org.parceler.Parcel
public class EditEmailParam {
    @com.google.gson.annotations.SerializedName("email")
    String email;
    @com.google.gson.annotations.SerializedName("code")
    String code;
    @com.google.gson.annotations.SerializedName("type")
    String type;
    @com.google.gson.annotations.SerializedName("password")
    String password;

    public EditEmailParam() {
    }

    public EditEmailParam(String email, String code, String type, String password) {
        this.email = email;
        this.code = code;
        this.type = type;
        this.password = password;
    }
}
