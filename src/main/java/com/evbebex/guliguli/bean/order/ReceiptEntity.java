/*
 * Holds a shipment receipt as received from JSON. Gson maps the snake_case keys to these public
 * fields. Lombok adds accessors whose setters return the object for chaining, plus a no-argument
 * constructor and an all-field constructor. @Parcel pairs the class with its parcel wrapper, which
 * reads and writes these fields directly.
 */
package com.evbebex.guliguli.bean.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * <p/>
 * 发货回执
 */
@Data
@Parcel
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class ReceiptEntity {
    /**
     * The wrapper's read builds an instance with the no-argument constructor and then assigns each
     * public field, so both must stay available.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("address")
    public String address;

    @SerializedName("amount")
    public String amount;

    @SerializedName("number")
    public String number;

    @SerializedName("company")
    public String company;

    @SerializedName("ship_at")
    public String shipAt;

    @SerializedName("confirm_receipt_at")
    public String confirmReceiptAt;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("order_id")
    public int orderId;
}
