/*
 * Holds the details of one order parsed from JSON, and each SerializedName gives the snake_case
 * key that Gson reads into the field. The fields are public so the Parceler wrapper can read and
 * write them directly. Lombok adds getters, chaining setters that return this, and both a
 * no-argument and an all-field constructor.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.entity.PackageEntity;
import com.evbebex.guliguli.entity.RefundsEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Parcel
@Data
@NoArgsConstructor
@Accessors(chain = true)
@AllArgsConstructor
public class OrderDetailEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("snumber")
    public String snumber;
    /**
     * payValidTime is an int while payValidTimestamp is a long; they come from separate JSON keys
     * and are stored independently.
     */
    @SerializedName("pay_valid_time")
    public int payValidTime;
    @SerializedName("auto_receive_time")
    public long autoReceiveTime;
    @SerializedName("pay_amount")
    public String payAmount;
    @SerializedName("status")
    public String status;
    @SerializedName("remark")
    public String remark;
    @SerializedName("paid_at")
    public String paidAt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("pay_valid_timestamp")
    public long payValidTimestamp;
    @SerializedName("refund_status")
    public String refundStatus;
    @SerializedName("refund_status_key")
    public String refundStatusKey;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("deleted_at")
    public String deletedAt;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("type")
    public String type;
    @SerializedName("status_trans")
    public String statusTrans;
    @SerializedName("receipt")
    public ReceiptEntity receipt;
    @SerializedName("amount")
    public AmoutEntity amount;
    /**
     * The JSON key status_arr fills this list, not a key named action.
     */
    @SerializedName("status_arr")
    public List<String> action;
    @SerializedName("items")
    public List<OrderItemEntity> items;
    @SerializedName("package")
    public PackageEntity packageEntity;
    @SerializedName("refunds")
    public List<RefundsEntity> refunds;
}
