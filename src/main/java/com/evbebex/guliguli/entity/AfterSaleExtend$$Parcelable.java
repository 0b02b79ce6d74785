/*
 * Carries an AfterSaleExtend across an Android Parcel with the Parceler runtime. write emits an
 * identity key and then the fields, and read rebuilds them in the same order. Nested Shipping and
 * AppliedEntity values go through their own wrappers with the shared IdentityCollection, so an
 * object reachable from both is written and rebuilt once.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AfterSaleExtend$$Parcelable implements Parcelable, ParcelWrapper<AfterSaleExtend> {

    private AfterSaleExtend afterSaleExtend;

    public AfterSaleExtend$$Parcelable(AfterSaleExtend extend) {
        afterSaleExtend = extend;
    }

    public static final Parcelable.Creator<AfterSaleExtend$$Parcelable> CREATOR = new Parcelable.Creator<AfterSaleExtend$$Parcelable>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public AfterSaleExtend$$Parcelable createFromParcel(Parcel parcel) {
            // Starts each read with a fresh IdentityCollection, matching the one writeToParcel
            // starts.
            return new AfterSaleExtend$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public AfterSaleExtend$$Parcelable[] newArray(int size) {
            return new AfterSaleExtend$$Parcelable[size];
        }
    };

    @SuppressWarnings({
            "unchecked"
    })
    public static AfterSaleExtend read(Parcel parcel, IdentityCollection identityMap) {
        // A known key that is still reserved means a loop through an unfinished object and throws;
        // a finished one returns the earlier instance.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AfterSaleExtend) identityMap.get(identity);
        }
        // Register the instance before reading fields so nested references to it resolve.
        int reservedKey = identityMap.reserve();
        AfterSaleExtend extend = new AfterSaleExtend();
        identityMap.put(reservedKey, extend);
        // Order is shipping data, applied data, then status, mirroring write; any change must be
        // made on both sides.
        extend.shippingData = Shipping$$Parcelable.read(parcel, identityMap);
        extend.appliedData = AppliedEntity$$Parcelable.read(parcel, identityMap);
        extend.status = parcel.readString();
        // Stores the completed object under the key from the parcel for any later reference to it.
        identityMap.put(identity, extend);
        return extend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(afterSaleExtend, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings({
            "unchecked"
    })
    public static void write(AfterSaleExtend extend, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A -1 key means this collection has not seen the instance, so it gets a fresh key and its
        // fields follow; otherwise only the existing key is written.
        int key = identityMap.getKey(extend);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(extend));
            Shipping$$Parcelable.write(extend.shippingData, parcel, flags, identityMap);
            AppliedEntity$$Parcelable.write(extend.appliedData, parcel, flags, identityMap);
            parcel.writeString(extend.status);
        }
    }

    @Override
    public AfterSaleExtend getParcel() {
        // After createFromParcel this is the rebuilt object.
        return afterSaleExtend;
    }
}
