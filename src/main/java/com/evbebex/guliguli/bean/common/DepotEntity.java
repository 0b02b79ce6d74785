/*
 * Holds an int id, a name, two int product counts and created/updated timestamp strings. Gson
 * fills it from the snake_case JSON keys, and DepotEntity$$Parcelable passes it between Android
 * components. Lombok adds accessors, chained setters and both constructors.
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
public class DepotEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("product_total")
    public int productTotal;
    @SerializedName("product_depot_total")
    public int productDepotTotal;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
