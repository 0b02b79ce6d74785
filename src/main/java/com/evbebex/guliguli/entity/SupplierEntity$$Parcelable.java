/*
 * Writes a SupplierEntity into a Parcel as an identity int followed by url and key, and read
 * rebuilds it from that layout. Passing one IdentityCollection through nested calls turns a
 * supplier seen twice in a parcel into a single back-reference. The Parcelable entry points each
 * start with an empty collection.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SupplierEntity$$Parcelable implements Parcelable, ParcelWrapper<SupplierEntity> {

    private SupplierEntity supplierEntity;

    public static final Parcelable.Creator<SupplierEntity$$Parcelable> CREATOR = new Parcelable.Creator<SupplierEntity$$Parcelable>() {
        public SupplierEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new SupplierEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SupplierEntity$$Parcelable[] newArray(int size) {
            return new SupplierEntity$$Parcelable[size];
        }
    };

    public SupplierEntity$$Parcelable(SupplierEntity supplierEntity) {
        this.supplierEntity = supplierEntity;
    }

    /**
     * Returns the same reference that was wrapped or read.
     */
    public SupplierEntity getParcel() {
        return supplierEntity;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(supplierEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * For a known identity, this returns the built instance, or throws if the entry is still
     * reserved, which means an object loop.
     */
    public static SupplierEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SupplierEntity) identityMap.get(identity);
        }
        // Registers the blank object before reading its fields, then registers it again under the
        // parcel identity once url and key are set.
        int key = identityMap.reserve();
        SupplierEntity supplierEntity = new SupplierEntity();
        identityMap.put(key, supplierEntity);
        String s = parcel.readString();

        supplierEntity.url = s;
        s = parcel.readString();

        supplierEntity.key = s;

        identityMap.put(identity, supplierEntity);
        return supplierEntity;
    }

    public static void write(SupplierEntity supplierEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(supplierEntity);
        // getKey gives -1 for an object not yet written. Any other value is written alone as a
        // back-reference.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(supplierEntity));
        // Writes url and then key, the same order that read expects.
        parcel.writeString(supplierEntity.url);

        parcel.writeString(supplierEntity.key);

    }

    public int describeContents() {
        return 0;
    }
}
