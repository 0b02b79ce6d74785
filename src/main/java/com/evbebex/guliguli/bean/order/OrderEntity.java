/*
 * Holds one order as received from JSON. Gson fills the public fields through the @SerializedName
 * keys, Lombok supplies the getters and toString, and @Parcel lets OrderEntity$$Parcelable copy it
 * through Android parcels. Nested values are an AmoutEntity amount, a GroupRoomEntity, a list of
 * OrderItemEntity lines and a list of strings. equals and hashCode cover all fifteen fields
 * through the getters, and every setter returns this so calls chain.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Setter
@Getter
@ToString
@Accessors(chain = true)
@Parcel
public class OrderEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("snumber")
    public String snumber;
    /**
     * Amounts and the timestamp fields stay strings exactly as received; nothing here parses or
     * checks them.
     */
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
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("type")
    public String type;
    @SerializedName("status_trans")
    public String statusTrans;
    @SerializedName("amount")
    public AmoutEntity amount;
    @SerializedName("items")
    public List<OrderItemEntity> items;
    /**
     * The JSON key status_arr fills the field named action, so renaming either side changes which
     * data lands here.
     */
    @SerializedName("status_arr")
    public List<String> action;
    /**
     * The JSON key group_room fills roomEntity, whose type comes from another package.
     */
    @SerializedName("group_room")
    public GroupRoomEntity roomEntity;

    /**
     * Needed by the parcel reader, which calls new OrderEntity() and then assigns the fields
     * directly.
     */
    public OrderEntity() {
    }

    /**
     * Assigns each argument to the field of the same name. The parameter order follows neither the
     * JSON nor the parcel order, so callers must match arguments by name, not by position. Lists
     * and nested objects are stored as passed, so later changes made by the caller show through
     * here.
     */
    public OrderEntity(int id, String snumber, String payAmount, String status, String remark, String paidAt, String createdAt, String updatedAt, int userId, String type, String statusTrans, AmoutEntity amount, List<OrderItemEntity> items, List<String> action, GroupRoomEntity roomEntity) {
        this.id = id;
        this.snumber = snumber;
        this.payAmount = payAmount;
        this.status = status;
        this.remark = remark;
        this.paidAt = paidAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.userId = userId;
        this.type = type;
        this.statusTrans = statusTrans;
        this.amount = amount;
        this.items = items;
        this.action = action;
        this.roomEntity = roomEntity;
    }

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain OrderEntity, keeping
     * equals symmetric; equals calls it on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OrderEntity;
    }

    /**
     * Compares the two ints with != and each reference field with null-safe equals, in declaration
     * order, and returns false at the first difference. Two null fields count as equal. The lists
     * compare element by element through List.equals, so the same items in a different order make
     * two orders unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEntity)) return false;
        final OrderEntity other = (OrderEntity) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getId() != other.getId()) return false;
        final Object this$snumber = this.getSnumber();
        final Object other$snumber = other.getSnumber();
        if (this$snumber == null ? other$snumber != null : !this$snumber.equals(other$snumber)) return false;
        final Object this$payAmount = this.getPayAmount();
        final Object other$payAmount = other.getPayAmount();
        if (this$payAmount == null ? other$payAmount != null : !this$payAmount.equals(other$payAmount)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$paidAt = this.getPaidAt();
        final Object other$paidAt = other.getPaidAt();
        if (this$paidAt == null ? other$paidAt != null : !this$paidAt.equals(other$paidAt)) return false;
        final Object this$createdAt = this.getCreatedAt();
        final Object other$createdAt = other.getCreatedAt();
        if (this$createdAt == null ? other$createdAt != null : !this$createdAt.equals(other$createdAt)) return false;
        final Object this$updatedAt = this.getUpdatedAt();
        final Object other$updatedAt = other.getUpdatedAt();
        if (this$updatedAt == null ? other$updatedAt != null : !this$updatedAt.equals(other$updatedAt)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$statusTrans = this.getStatusTrans();
        final Object other$statusTrans = other.getStatusTrans();
        if (this$statusTrans == null ? other$statusTrans != null : !this$statusTrans.equals(other$statusTrans))
            return false;
        final Object this$amount = this.getAmount();
        final Object other$amount = other.getAmount();
        if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
        final Object this$items = this.getItems();
        final Object other$items = other.getItems();
        if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
        final Object this$action = this.getAction();
        final Object other$action = other.getAction();
        if (this$action == null ? other$action != null : !this$action.equals(other$action)) return false;
        final Object this$roomEntity = this.getRoomEntity();
        final Object other$roomEntity = other.getRoomEntity();
        if (this$roomEntity == null ? other$roomEntity != null : !this$roomEntity.equals(other$roomEntity))
            return false;
        return true;
    }

    /**
     * Folds each field into a running total that is multiplied by 59 at every step, using 43 for a
     * null reference. For example, id 5 gives 1*59+5 = 64, and a null snumber then gives 64*59+43
     * = 3819. Overflow wraps silently. It uses the same fields as equals, so equal orders hash
     * alike. Changing any field, including the contents of a list, changes the hash, so an order
     * must not change while it is a key in a hash-based collection.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        final Object $snumber = this.getSnumber();
        result = result * PRIME + ($snumber == null ? 43 : $snumber.hashCode());
        final Object $payAmount = this.getPayAmount();
        result = result * PRIME + ($payAmount == null ? 43 : $payAmount.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $paidAt = this.getPaidAt();
        result = result * PRIME + ($paidAt == null ? 43 : $paidAt.hashCode());
        final Object $createdAt = this.getCreatedAt();
        result = result * PRIME + ($createdAt == null ? 43 : $createdAt.hashCode());
        final Object $updatedAt = this.getUpdatedAt();
        result = result * PRIME + ($updatedAt == null ? 43 : $updatedAt.hashCode());
        result = result * PRIME + this.getUserId();
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $statusTrans = this.getStatusTrans();
        result = result * PRIME + ($statusTrans == null ? 43 : $statusTrans.hashCode());
        final Object $amount = this.getAmount();
        result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
        final Object $items = this.getItems();
        result = result * PRIME + ($items == null ? 43 : $items.hashCode());
        final Object $action = this.getAction();
        result = result * PRIME + ($action == null ? 43 : $action.hashCode());
        final Object $roomEntity = this.getRoomEntity();
        result = result * PRIME + ($roomEntity == null ? 43 : $roomEntity.hashCode());
        return result;
    }

    /**
     * Each setter assigns its field and returns this, so calls chain, as in new
     * OrderEntity().setId(1).setStatus(s).
     */
    public OrderEntity setAction(List<String> action) {
        this.action = action;
        return this;
    }

    public OrderEntity setAmount(AmoutEntity amount) {
        this.amount = amount;
        return this;
    }

    public OrderEntity setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public OrderEntity setId(int id) {
        this.id = id;
        return this;
    }

    public OrderEntity setItems(List<OrderItemEntity> items) {
        this.items = items;
        return this;
    }

    public OrderEntity setPaidAt(String paidAt) {
        this.paidAt = paidAt;
        return this;
    }

    public OrderEntity setPayAmount(String payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public OrderEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderEntity setRoomEntity(GroupRoomEntity roomEntity) {
        this.roomEntity = roomEntity;
        return this;
    }

    public OrderEntity setSnumber(String snumber) {
        this.snumber = snumber;
        return this;
    }

    public OrderEntity setStatus(String status) {
        this.status = status;
        return this;
    }

    public OrderEntity setStatusTrans(String statusTrans) {
        this.statusTrans = statusTrans;
        return this;
    }

    public OrderEntity setType(String type) {
        this.type = type;
        return this;
    }

    public OrderEntity setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public OrderEntity setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
