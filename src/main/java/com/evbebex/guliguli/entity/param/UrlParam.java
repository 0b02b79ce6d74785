/*
 * Holds a single url field under the Gson key "url"; it is package-private so the Parcelable
 * wrapper here can set it.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@lombok.Data
@Parcel
@lombok.experimental.Accessors(chain = true)
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class UrlParam {

    @SerializedName("url")
    String url;

}
