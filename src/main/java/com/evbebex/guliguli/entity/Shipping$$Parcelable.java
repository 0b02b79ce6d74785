/*
 * Writes a Shipping's two strings, expressName and then shippingSn, into a Parcel and reads them
 * back in that order. The static write and read share an IdentityCollection with their caller, so
 * a Shipping met twice in one parcel is written once and restored as one instance. writeToParcel
 * and CREATOR each start a new collection.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Shipping$$Parcelable implements Parcelable, ParcelWrapper<Shipping> {

    private Shipping shipping;

    public static final Parcelable.Creator<Shipping$$Parcelable> CREATOR = new Parcelable.Creator<Shipping$$Parcelable>() {
        public Shipping$$Parcelable createFromParcel(Parcel parcel) {
            return new Shipping$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Shipping$$Parcelable[] newArray(int size) {
            return new Shipping$$Parcelable[size];
        }
    };

    public Shipping$$Parcelable(Shipping shipping) {
        this.shipping = shipping;
    }

    public Shipping getParcel() {
        return shipping;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(shipping, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity int always comes first. A known identity returns the earlier object, while a
     * reserved one signals a construction loop and throws.
     */
    public static Shipping read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Shipping) identityMap.get(identity);
        }
        // The empty object is registered before its fields are read. It is stored under the
        // parcel's identity at the end, so later references can find it.
        int key = identityMap.reserve();
        Shipping shipping = new Shipping();
        identityMap.put(key, shipping);
        String s = parcel.readString();

        shipping.expressName = s;
        s = parcel.readString();

        shipping.shippingSn = s;

        identityMap.put(identity, shipping);
        return shipping;
    }

    public static void write(Shipping shipping, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(shipping);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(shipping));
        // This order must match read: expressName first, then shippingSn.
        parcel.writeString(shipping.expressName);

        parcel.writeString(shipping.shippingSn);

    }

    public int describeContents() {
        return 0;
    }
}
