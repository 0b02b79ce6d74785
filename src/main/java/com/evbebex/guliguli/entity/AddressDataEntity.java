/*
 * Holds a message and a list of AddressResultEntity read by Gson from the JSON keys results and
 * message. AddressDataEntity$$Parcelable creates it with the no-arg constructor and sets its
 * package-private fields directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class AddressDataEntity {
    @SerializedName("results")
    List<AddressResultEntity> results;

    @SerializedName("message")
    String message;

    public AddressDataEntity(){}

    public AddressDataEntity(List<AddressResultEntity> results, String message) {
        this.results = results;
        this.message = message;
    }
}
