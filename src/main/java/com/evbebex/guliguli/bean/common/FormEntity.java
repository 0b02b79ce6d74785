/*
 * Holds five values taken from the JSON keys policy, OSSAccessKeyId, success_action_status,
 * signature and token. All are strings except the int status. Gson maps the keys, and
 * FormEntity$$Parcelable carries the object across a Parcel.
 */
package com.evbebex.guliguli.bean.common;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class FormEntity {
    @SerializedName("policy")
    public String policy;
    @SerializedName("OSSAccessKeyId")
    public String OSSAccessKeyId;
    @SerializedName("success_action_status")
    public int successActionStatus;
    @SerializedName("signature")
    public String signature;
    @SerializedName("token")
    public String token;
}
