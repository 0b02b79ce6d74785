/*
 * Writes an OrderItemExtendEntity into an Android Parcel and rebuilds it again, exchanging an int
 * identity first so a repeated instance within one IdentityCollection is sent once and shared on
 * return. The wrapper's writeToParcel and the CREATOR each begin with an empty collection and
 * delegate to the static write and read. Strings are written as strings, edbStoreNo as an int, and
 * the three booleans as 1 or 0, all in a sequence that read must mirror exactly.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderItemExtendEntity$$Parcelable implements Parcelable, ParcelWrapper<OrderItemExtendEntity> {
    /**
     * The wrapped entity, handed back as-is by getParcel.
     */
    private OrderItemExtendEntity orderItemExtendEntity$$0;

    public OrderItemExtendEntity$$Parcelable(OrderItemExtendEntity orderItemExtendEntity$$2) {
        this.orderItemExtendEntity$$0 = orderItemExtendEntity$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(orderItemExtendEntity$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(OrderItemExtendEntity orderItemExtendEntity, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // -1 marks an object not yet written through this collection; a known identity is written
        // alone as a back-reference.
        int identity$$6 = identityMap$$1.getKey(orderItemExtendEntity);
        if (identity$$6 != -1) {
            parcel$$4.writeInt(identity$$6);
        } else {
            int identity$$7 = identityMap$$1.put(orderItemExtendEntity);
            parcel$$4.writeInt(identity$$7);
            parcel$$4.writeString(orderItemExtendEntity.identifier);
            // Parcel has no boolean slot here, so each flag becomes an int: 1 for true and 0 for
            // false.
            parcel$$4.writeInt(orderItemExtendEntity.isProductGift ? 1 : 0);
            parcel$$4.writeInt(orderItemExtendEntity.sendRefunded ? 1 : 0);
            // edbStoreNo sits between two booleans in the stream, so moving it in one method
            // without the other shifts every following value.
            parcel$$4.writeInt(orderItemExtendEntity.edbStoreNo);
            parcel$$4.writeInt(orderItemExtendEntity.finishedComment? 1 : 0);
            parcel$$4.writeString(orderItemExtendEntity.refundGiftCount);
        }
    }

    public static OrderItemExtendEntity read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$8 = parcel$$5.readInt();
        Object object$$1;
        // A previously seen identity returns the same instance. A reserved one means construction
        // is still in progress, which is treated as a loop.
        if (identityMap$$2.containsKey(identity$$8)) {
            if (identityMap$$2.isReserved(identity$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            object$$1 = identityMap$$2.get(identity$$8);
            return ((com.evbebex.guliguli.entity.OrderItemExtendEntity)object$$1);
        }
        // The new object is placed in the map before any field is read, then recorded under the
        // parcel's identity once complete.
        int identity$$9 = identityMap$$2.reserve();
        OrderItemExtendEntity orderItemExtendEntity = new OrderItemExtendEntity();
        identityMap$$2.put(identity$$9, orderItemExtendEntity);
        orderItemExtendEntity.identifier = parcel$$5.readString();
        // Only an exact 1 reads as true. A flag written as true comes back as 1 == 1, which is
        // true, and 0 comes back as false.
        orderItemExtendEntity.isProductGift = parcel$$5.readInt() == 1;
        orderItemExtendEntity.sendRefunded = parcel$$5.readInt() == 1;
        orderItemExtendEntity.edbStoreNo = parcel$$5.readInt();
        orderItemExtendEntity.finishedComment = parcel$$5.readInt() == 1;
        // refundGiftCount is read last as a string, matching the final writeString, and may be
        // null.
        orderItemExtendEntity.refundGiftCount = parcel$$5.readString();
        identityMap$$2.put(identity$$8, orderItemExtendEntity);
        return orderItemExtendEntity;
    }

    public OrderItemExtendEntity getParcel() {
        return orderItemExtendEntity$$0;
    }

    /**
     * Android rebuilds the wrapper through this static CREATOR; each parcel is decoded with a new
     * IdentityCollection.
     */
    public static final Parcelable.Creator<OrderItemExtendEntity$$Parcelable> CREATOR = new Parcelable.Creator<OrderItemExtendEntity$$Parcelable>() {


        public OrderItemExtendEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new OrderItemExtendEntity$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public OrderItemExtendEntity$$Parcelable[] newArray(int size) {
            return new OrderItemExtendEntity$$Parcelable[size];
        }
    };

}
