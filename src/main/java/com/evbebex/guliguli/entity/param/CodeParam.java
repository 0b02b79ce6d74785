/*
 * Gson request body of an email and a type string, with Lombok chained accessors and a Parcelable
 * wrapper for passing it between Android components.
 */
package com.evbebex.guliguli.entity.param;

@lombok.Data
@lombok.experimental.Accessors(chain = true)
@org.parceler.Parcel
public class CodeParam {
    @com.google.gson.annotations.SerializedName("email")
    String email;
    @com.google.gson.annotations.SerializedName("type")
    String type;

    public CodeParam() {
    }

    public CodeParam(String email, String type) {
        this.email = email;
        this.type = type;
    }
}
