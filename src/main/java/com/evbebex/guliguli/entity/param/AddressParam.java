/*
 * Holds address fields that Gson maps to snake_case JSON keys. Lombok adds chained setters and
 * both constructors, and the package-private fields let AddressParam$$Parcelable read and fill
 * them directly.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class AddressParam {
    @SerializedName("full_name")
    String fullName;
    @SerializedName("phone")
    String phone;
    @SerializedName("address")
    String address;
    @SerializedName("is_default")
    int isDefault;
    @SerializedName("districts_id")
    List<Integer> districtsId;
    @SerializedName("zip_code")
    String zipCode;
}
