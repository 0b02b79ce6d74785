/*
 * Gson request body holding an email and an ac string, with Lombok chained accessors and Parceler
 * support.
 */
package com.evbebex.guliguli.entity.param;

@lombok.Data
@lombok.experimental.Accessors(chain = true)
@org.parceler.Parcel
public class CheckEmailParam {
    @com.google.gson.annotations.SerializedName("email")
    String email;
    @com.google.gson.annotations.SerializedName("ac")
    String ac;

    public CheckEmailParam() {
    }

    public CheckEmailParam(String email, String ac) {
        this.email = email;
        this.ac = ac;
    }
}
