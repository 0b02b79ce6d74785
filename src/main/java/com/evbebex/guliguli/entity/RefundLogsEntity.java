/*
 * Holds one refund log record, mapped from snake_case JSON keys by Gson. It contains ids, a title,
 * content, createdAt and updatedAt as strings, an AfterSaleExtend, and images both as one string
 * and as a list. It is parceled by RefundLogsEntity$$Parcelable, and Lombok adds accessors with
 * chained setters.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data @Accessors(chain = true) @Parcel
public class RefundLogsEntity {

    /**
     * The wrapper's read needs this constructor to build an empty entity before it fills the
     * package-private fields.
     */
    public RefundLogsEntity(){}

    public RefundLogsEntity(int id, int refundId, String title, String content, AfterSaleExtend extend, String images, String createdAt, String updatedAt, List<String> imagesArray) {
        this.id = id;
        this.refundId = refundId;
        this.title = title;
        this.content = content;
        this.extend = extend;
        this.images = images;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imagesArray = imagesArray;
    }

    @SerializedName("id")
    int id;

    @SerializedName("refund_id")
    int refundId;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    @SerializedName("extend")
    AfterSaleExtend extend;

    @SerializedName("images")
    String images;

    @SerializedName("created_at")
    String createdAt;

    @SerializedName("updated_at")
    String updatedAt;

    /**
     * A null list stays null through parceling, while any non-null list comes back as an
     * ArrayList.
     */
    @SerializedName("images_array")
    List<String> imagesArray;
}
