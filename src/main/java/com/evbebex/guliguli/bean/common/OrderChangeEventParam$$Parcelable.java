/*
 * Wraps an OrderChangeEventParam as an Android Parcelable through the Parceler runtime, so it can
 * be written to a Parcel and rebuilt from one. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection and delegate to the static write and read. Both walk the same
 * sequence: an identity handle, the nested OrderDetailEntity record, then the event name. The
 * handle lets an object already seen in the same parcel be written once and restored as the same
 * instance.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.order.OrderDetailEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderChangeEventParam$$Parcelable implements Parcelable, ParcelWrapper<OrderChangeEventParam> {

    public static final Parcelable.Creator<OrderChangeEventParam$$Parcelable> CREATOR = new Parcelable.Creator<OrderChangeEventParam$$Parcelable>() {
        public OrderChangeEventParam$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OrderChangeEventParam$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public OrderChangeEventParam$$Parcelable[] newArray(int size) {
            return new OrderChangeEventParam$$Parcelable[size];
        }
    };
    /**
     * Object returned by getParcel and serialized by writeToParcel; it is set only through the
     * constructor.
     */
    private OrderChangeEventParam orderChangeEventParam$$0;

    public OrderChangeEventParam$$Parcelable(OrderChangeEventParam orderChangeEventParam$$1) {
        this.orderChangeEventParam$$0 = orderChangeEventParam$$1;
    }

    public static OrderChangeEventParam read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        // The first int is either a handle already seen earlier in this parcel or a new handle
        // whose fields follow.
        int handle$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(handle$$0)) {
            // A handle that is reserved but not yet filled cannot be resolved, so read stops with
            // ParcelerRuntimeException instead of returning a half-built object.
            if (identityMap$$0.isReserved(handle$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Shared reference: the instance built earlier is returned and no fields are read for
            // it.
            return (OrderChangeEventParam) identityMap$$0.get(handle$$0);
        }
        // Registering the empty object before reading nested data lets a nested record that refers
        // back to it get this instance instead of recursing.
        int handle$$1 = identityMap$$0.reserve();
        OrderChangeEventParam orderChangeEventParam$$2 = new OrderChangeEventParam();
        identityMap$$0.put(handle$$1, orderChangeEventParam$$2);
        // The nested record is read first to match write's order; swapping it with the event read
        // would misalign every later value.
        orderChangeEventParam$$2.orderDetailEntity = OrderDetailEntity$$Parcelable.read(parcel$$0, identityMap$$0);
        String string$$0 = parcel$$0.readString();
        // A null string restores null; any other name must match an OrderEvent constant or
        // Enum.valueOf throws IllegalArgumentException, e.g. "DELETE" becomes OrderEvent.DELETE.
        orderChangeEventParam$$2.event = string$$0 == null ? null : Enum.valueOf(OrderEvent.class, string$$0);
        identityMap$$0.put(handle$$0, orderChangeEventParam$$2);
        return orderChangeEventParam$$2;
    }

    public static void write(OrderChangeEventParam orderChangeEventParam$$3, Parcel parcel$$3, int flags$$3, IdentityCollection identityMap$$1) {
        int handle$$2 = identityMap$$1.getKey(orderChangeEventParam$$3);
        // getKey gives -1 for an object not yet written in this pass; otherwise only its handle is
        // written, and read resolves it to the earlier instance.
        if (handle$$2 != -1) {
            parcel$$3.writeInt(handle$$2);
        } else {
            // put registers the object and returns its new handle, which is written ahead of its
            // fields.
            parcel$$3.writeInt(identityMap$$1.put(orderChangeEventParam$$3));
            OrderDetailEntity$$Parcelable.write(orderChangeEventParam$$3.orderDetailEntity, parcel$$3, flags$$3, identityMap$$1);
            OrderEvent event$$0 = orderChangeEventParam$$3.event;
            // The enum is stored by name, so reordering constants keeps parcels readable, but
            // renaming one makes parcels written before the rename fail on read.
            parcel$$3.writeString(event$$0 == null ? null : event$$0.name());
        }
    }

    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public OrderChangeEventParam getParcel() {
        return this.orderChangeEventParam$$0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags$$1) {
        // A new IdentityCollection per call means handles are shared only within this one parcel
        // write.
        write(orderChangeEventParam$$0, parcel$$1, flags$$1, new IdentityCollection());
    }
}
