/*
 * Holds one address record that Gson maps from snake_case JSON keys, with Lombok getters, setters
 * that return this for chaining, equals, hashCode and toString. AddressEntity$$Parcelable builds
 * it with the no-arg constructor and writes the package-private fields directly. Renaming a field
 * or making it private therefore breaks that wrapper as well as the JSON mapping.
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
public class AddressEntity {
    @SerializedName("id")
    int id;

    @SerializedName("full_name")
    String fullName;

    @SerializedName("phone")
    String phone;

    @SerializedName("address")
    String address;

    /**
     * Kept as an int rather than a boolean, and both here and in the parcel it is copied as a raw
     * number.
     */
    @SerializedName("is_default")
    int isDefault;

    @SerializedName("district_str")
    String districtStr;

    @SerializedName("full_address")
    String fullAddress;

    /**
     * Element values can be null: the parcel code gives each element its own null marker.
     */
    @SerializedName("districts_id")
    List<Integer> districtsId;

    @SerializedName("zip_code")
    String zipCode;

    /**
     * Required by AddressEntity$$Parcelable.read, which creates the object empty before assigning
     * each field.
     */
    public AddressEntity(){}

    public AddressEntity(int id, String fullName, String phone, String address, int isDefault, String districtStr, String fullAddress, List<Integer> districtsId, String zipCode) {
        this.id = id;
        this.fullName = fullName;
        this.phone = phone;
        this.address = address;
        this.isDefault = isDefault;
        this.districtStr = districtStr;
        this.fullAddress = fullAddress;
        this.districtsId = districtsId;
        this.zipCode = zipCode;
    }


}
