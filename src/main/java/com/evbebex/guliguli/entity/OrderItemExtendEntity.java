/*
 * Holds per-item order extras that Gson fills from JSON, including a store number, gift and refund
 * flags, a comment flag and a refunded gift count. The count is kept as a String under the key
 * refunded_gift_count. Fields are public, Lombok adds chainable accessors, and the Parcelable
 * wrapper copies the fields directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Parcel
@Data
@Accessors(chain = true)
public class OrderItemExtendEntity {

    @SerializedName("identifier")
    public String identifier;
    @SerializedName("edb_store_no")
    public int edbStoreNo;
    @SerializedName("is_product_gift")
    public boolean isProductGift; //是否有赠品
    @SerializedName("send_refunded")
    public boolean sendRefunded; //赠品是否全部已退
    @SerializedName("finished_comment")
    public boolean finishedComment; //商品是否評論
    @SerializedName("refunded_gift_count")
    public String refundGiftCount;

    /**
     * The Parcelable wrapper's read builds the object through this constructor before setting each
     * field.
     */
    public OrderItemExtendEntity() {
    }

    /**
     * The three boolean parameters sit side by side and are matched only by position, so swapping
     * them compiles without error.
     */
    public OrderItemExtendEntity(String identifier, int edbStoreNo, boolean isProductGift, boolean sendRefunded, boolean finishedComment, String refundGiftCount) {
        this.identifier = identifier;
        this.edbStoreNo = edbStoreNo;
        this.isProductGift = isProductGift;
        this.sendRefunded = sendRefunded;
        this.finishedComment = finishedComment;
        this.refundGiftCount = refundGiftCount;
    }
}
