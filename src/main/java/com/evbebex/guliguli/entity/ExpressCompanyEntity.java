/*
 * Carries the id, name, com and created/updated timestamp strings of an express company entry,
 * mapped by Gson from keys such as "created_at". Lombok adds chained accessors and the no-argument
 * constructor that the parcel reader needs.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
@Accessors(chain = true)
public class ExpressCompanyEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("com")
    public String com;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
