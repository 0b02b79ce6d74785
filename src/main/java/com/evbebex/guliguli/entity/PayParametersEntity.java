/*
 * Holds payment parameters parsed from JSON. Gson maps each snake_case key named in
 * @SerializedName onto a field, and Lombok supplies accessors whose setters return the object for
 * chaining. @Parcel lets the matching $$Parcelable wrappers copy the fields into and out of a
 * Parcel.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class PayParametersEntity {

    /**
     * Fields stay public because the Parcel wrappers read and assign them directly instead of
     * through accessors. The no-argument constructor is the one their read methods call.
     */
    @SerializedName("payment_record")
    public PaymentRecordBean paymentRecord;
    @SerializedName("res")
    public ResBean res;

    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @Accessors(chain = true)
    @Parcel
    public static class PaymentRecordBean {

        @SerializedName("status")
        public String status;
        @SerializedName("channel")
        public String channel;
        /**
         * If amount or id is missing from the JSON, it keeps the primitive default of 0.
         */
        @SerializedName("amount")
        public double amount;
        @SerializedName("remark")
        public String remark;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("id")
        public int id;
        @SerializedName("payment_no")
        public String paymentNo;
    }

    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @Accessors(chain = true)
    @Parcel
    public static class ResBean {

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("amount")
        public double amount;
        @SerializedName("currency")
        public String currency;
        @SerializedName("pm_id")
        public String pmId;
        @SerializedName("description")
        public String description;
        @SerializedName("return_url")
        public String returnUrl;
        @SerializedName("api_key")
        public String apiKey;
        @SerializedName("api_sig")
        public String apiSig;
        @SerializedName("api_secret")
        public String apiSecret;
        @SerializedName("token")
        public String token;
        @SerializedName("web_url")
        public String webUrl;
    }

}
