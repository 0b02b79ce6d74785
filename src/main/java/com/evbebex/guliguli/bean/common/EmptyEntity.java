/*
 * Carries one int read from the JSON key "a". Because id is package-private, only same-package
 * code such as EmptyEntity$$Parcelable can set it directly.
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
public class EmptyEntity {
    @SerializedName("a")
    int id;
}
