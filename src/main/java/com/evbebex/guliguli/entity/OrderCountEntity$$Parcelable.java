/*
 * Moves an OrderCountEntity, which is six int counters, through an Android Parcel. writeToParcel
 * creates a new IdentityCollection and calls the static write. The CREATOR does the same with read
 * and wraps the result. Both sides first exchange an int identity, so one instance written twice
 * through the same collection is sent once and restored as a single shared object. The counters
 * then follow in one fixed order that must be identical in write and read.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderCountEntity$$Parcelable implements Parcelable, ParcelWrapper<OrderCountEntity> {
    /**
     * The wrapped entity, returned unchanged by getParcel.
     */
    private OrderCountEntity orderCountEntity$$0;


    public OrderCountEntity$$Parcelable(OrderCountEntity orderCountEntity$$2) {
        this.orderCountEntity$$0 = orderCountEntity$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(orderCountEntity$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(OrderCountEntity OrderCountEntity, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // A result of -1 means the object is new to this collection; any other value is its
        // earlier identity, and nothing else is written.
        int identity$$6 = identityMap$$1.getKey(OrderCountEntity);
        if (identity$$6 != -1) {
            parcel$$4.writeInt(identity$$6);
        }
        else {
            int identity$$7 = identityMap$$1.put(OrderCountEntity);
            parcel$$4.writeInt(identity$$7);
            // The order here differs from the declaration order in the entity, and only the match
            // with read matters. For example, with allOrder=10, waitComment=2, waitSend=3,
            // refunding=0, waitReceive=1 and waitPay=4, the ints 10,2,3,0,1,4 follow the identity,
            // and read assigns them back in that sequence.
            parcel$$4.writeInt(OrderCountEntity.allOrder);
            parcel$$4.writeInt(OrderCountEntity.waitComment);
            parcel$$4.writeInt(OrderCountEntity.waitSend);
            parcel$$4.writeInt(OrderCountEntity.refunding);
            parcel$$4.writeInt(OrderCountEntity.waitReceive);
            parcel$$4.writeInt(OrderCountEntity.waitPay);
        }
    }

    public static OrderCountEntity read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$8 = parcel$$5.readInt();
        Object object$$1;
        // An identity seen before returns the stored instance. If that identity is only reserved,
        // the object is still being constructed, so an exception is thrown instead.
        if (identityMap$$2.containsKey(identity$$8)) {
            if (identityMap$$2.isReserved(identity$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            object$$1 = identityMap$$2.get(identity$$8);
            return ((com.evbebex.guliguli.entity.OrderCountEntity)object$$1);
        }
        // The reserved slot holds the instance while the counters are read. The final put records
        // it under the identity from the parcel for any later back-reference.
        int identity$$9 = identityMap$$2.reserve();
        OrderCountEntity OrderCountEntity = new OrderCountEntity();
        identityMap$$2.put(identity$$9, OrderCountEntity);
        OrderCountEntity.allOrder = parcel$$5.readInt();
        OrderCountEntity.waitComment = parcel$$5.readInt();
        OrderCountEntity.waitSend = parcel$$5.readInt();
        OrderCountEntity.refunding = parcel$$5.readInt();
        OrderCountEntity.waitReceive = parcel$$5.readInt();
        OrderCountEntity.waitPay = parcel$$5.readInt();
        identityMap$$2.put(identity$$8, OrderCountEntity);
        return OrderCountEntity;
    }

    public OrderCountEntity getParcel() {
        return orderCountEntity$$0;
    }

    /**
     * Required static creator: it rebuilds the wrapper from a parcel with a fresh
     * IdentityCollection and sizes typed arrays.
     */
    public static final Parcelable.Creator<OrderCountEntity$$Parcelable> CREATOR = new Parcelable.Creator<OrderCountEntity$$Parcelable>() {


                public OrderCountEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
                    return new OrderCountEntity$$Parcelable(read(parcel$$1, new IdentityCollection()));
                }

                public OrderCountEntity$$Parcelable[] newArray(int size) {
                    return new OrderCountEntity$$Parcelable[size];
                }
    };

}
