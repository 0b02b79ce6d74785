/*
 * Holds one address result as eight string fields whose JSON keys, through Gson's SerializedName,
 * match the field names. Lombok generates accessors with chained setters that return this. The
 * @Parcel annotation pairs the class with the generated parcel wrapper.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Parcel
public class AddressResultEntity {

    @SerializedName("address1")
    String address1;

    @SerializedName("address2")
    String address2;

    @SerializedName("address3")
    String address3;

    @SerializedName("kana1")
    String kana1;

    @SerializedName("kana2")
    String kana2;

    @SerializedName("kana3")
    String kana3;

    @SerializedName("prefcode")
    String prefcode;

    @SerializedName("zipcode")
    String zipcode;

    /**
     * The parcel wrapper's read needs this no-argument constructor, because it creates an empty
     * object and then assigns the fields directly.
     */
    public AddressResultEntity() {}

    /**
     * All eight parameters are Strings, so swapping two arguments still compiles; callers must
     * follow this order, which differs from the parcel order.
     */
    public AddressResultEntity(String address1, String address2, String address3, String kana1, String kana2, String kana3, String prefcode, String zipcode) {
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.kana1 = kana1;
        this.kana2 = kana2;
        this.kana3 = kana3;
        this.prefcode = prefcode;
        this.zipcode = zipcode;
    }
}
