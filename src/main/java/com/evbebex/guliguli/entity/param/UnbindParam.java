/*
 * Has one package-private field, provider, sent to Gson as "provider" and set directly by the
 * Parcelable wrapper in this package.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@lombok.Data
@Parcel
@lombok.experimental.Accessors(chain = true)
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class UnbindParam {

    @SerializedName("provider")
    String provider;

}
