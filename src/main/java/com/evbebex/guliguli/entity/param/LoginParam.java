package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the e-mail login; Gson sends the two fields under these keys.
 */
@lombok.Data
@lombok.experimental.Accessors(chain = true)
public class LoginParam {

    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;
}
