/*
 * Holds one shipment of an order: delivery status, snumber, the order items in it, the express
 * company and its logistics details. Gson maps JSON "items" to packages, "express_company" to
 * expressCompany and "data" to logisticsDetails. The fields are package-private, so
 * PackageItemEntity$$Parcelable in the same package reads and assigns them directly. Lombok @Data
 * supplies accessors, and chain = true makes setters return this.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.entity.ExpressCompanyEntity;
import com.evbebex.guliguli.entity.LogisticsDetailEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Parcel
@Data
@Accessors(chain = true)
public class PackageItemEntity {
    @SerializedName("status")
    int status;//发货状态

    @SerializedName("snumber")
    String snumber;

    @SerializedName("items")
    List<OrderItemEntity> packages;

    @SerializedName("express_company")
    ExpressCompanyEntity expressCompany;

    @SerializedName("data")
    List<LogisticsDetailEntity> logisticsDetails;


    /**
     * read calls this to create the entity empty before assigning each field.
     */
    public PackageItemEntity() {
    }

    public PackageItemEntity(int status, String snumber, List<OrderItemEntity> packages, ExpressCompanyEntity expressCompany, List<LogisticsDetailEntity> logisticsDetails) {
        this.status = status;
        this.snumber = snumber;
        this.packages = packages;
        this.expressCompany = expressCompany;
        this.logisticsDetails = logisticsDetails;
    }
}
