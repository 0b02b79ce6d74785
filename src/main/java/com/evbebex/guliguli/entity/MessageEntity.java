/*
 * Holds one message record that Gson fills from JSON, with each field bound to its JSON key by
 * SerializedName, for example productName to product_name. Lombok generates the accessors, and its
 * setters return this so calls can be chained. The Parcelable wrapper reads and writes the
 * package-private fields directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Parcel
@Data
@Accessors(chain = true)
public class MessageEntity {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("image")
    String image;
    @SerializedName("product_name")
    String productName;
    @SerializedName("date")
    String date;
    @SerializedName("extend")
    String extend;
    @SerializedName("nation")
    int nation;
    @SerializedName("type")
    String type;
    @SerializedName("url")
    String url;


    /**
     * The Parcelable wrapper's read creates an empty instance through this constructor and then
     * assigns each field.
     */
    public MessageEntity() {
    }

    public MessageEntity(int id, String title, String image, String productName, String date, String extend, int nation, String type, String url) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.productName = productName;
        this.date = date;
        this.extend = extend;
        this.nation = nation;
        this.type = type;
        this.url = url;
    }
}
