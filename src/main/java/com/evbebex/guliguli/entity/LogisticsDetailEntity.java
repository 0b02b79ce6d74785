/*
 * Holds one entry of two strings filled by Gson from JSON, with Lombok accessors and constructors,
 * paired with LogisticsDetailEntity$$Parcelable through @Parcel.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@NoArgsConstructor
@AllArgsConstructor
@ToString
@Getter
@Setter
@EqualsAndHashCode
@Accessors(chain = true)
@Parcel
public class LogisticsDetailEntity {

    /**
     * The JSON key is "content" while the field is named context.
     */
    @SerializedName("content")
    public String context;
    @SerializedName("time")
    public String time;
}
