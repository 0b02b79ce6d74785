/*
 * Holds one special venue as decoded from JSON: Gson maps each snake_case key onto a public field,
 * Lombok supplies accessors with chainable setters, and @Parcel lets VenueDetailEntity$$Parcelable
 * carry it.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

/**
 * 专场信息
 */
@Data
@Accessors(chain = true)
@Parcel
public class VenueDetailEntity {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;    //场名

    @SerializedName("created_at")
    public String createdAt;   //创建时间

    @SerializedName("updated_at")
    public String updatedAt;   //最后修改时间

    @SerializedName("deleted_at")
    public String deletedAt;   //删除时间

    /**
     * Written to a parcel after its count, so null and empty stay distinct.
     */
    @SerializedName("venues_active")
    public List<VenuesActiveEntity> venuesActive;  //场次信息

    /**
     * Needed by VenueDetailEntity$$Parcelable.read, which creates an empty instance and fills its
     * public fields.
     */
    public VenueDetailEntity() {}

    public VenueDetailEntity(
            int id,
            String name,
            String createdAt,
            String updatedAt,
            String deletedAt,
            List<VenuesActiveEntity> venuesActive) {
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
        this.venuesActive = venuesActive;
    }
}
