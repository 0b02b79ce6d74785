/*
 * Copies a PackageEntity to and from an Android Parcel so it can cross a Parcelable boundary, and
 * unwraps it again through getParcel. An IdentityCollection gives each instance an int key: an
 * instance already written in the same pass is written as its key alone, and read returns the
 * object it already built for that key. write and read must handle the ten fields in exactly the
 * same order, because the parcel stores no field names.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PackageEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.PackageEntity> {

    /**
     * The instance that writeToParcel serializes and getParcel returns.
     */
    private com.evbebex.guliguli.entity.PackageEntity packageEntity$$0;

    public PackageEntity$$Parcelable(com.evbebex.guliguli.entity.PackageEntity packageEntity$$2) {
        packageEntity$$0 = packageEntity$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a new IdentityCollection, so repeated instances are detected
        // only within this one call.
        write(packageEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.PackageEntity packageEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(packageEntity$$1);
        // The code treats -1 as never written in this pass. For example, if one entity is written
        // twice, the first write emits a new key plus ten fields and the second emits only that
        // key.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The key written here is the one read later uses to register the rebuilt object.
            parcel$$1.writeInt(identityMap$$0.put(packageEntity$$1));
            // Keep this order in step with read: moving or removing one line shifts every later
            // value.
            parcel$$1.writeString(packageEntity$$1.createdAt);
            parcel$$1.writeInt(packageEntity$$1.orderReceiptId);
            parcel$$1.writeInt(packageEntity$$1.orderId);
            parcel$$1.writeString(packageEntity$$1.provider);
            parcel$$1.writeString(packageEntity$$1.snumber);
            parcel$$1.writeInt(packageEntity$$1.id);
            parcel$$1.writeInt(packageEntity$$1.expressCompanyId);
            parcel$$1.writeInt(packageEntity$$1.isPoll);
            parcel$$1.writeInt(packageEntity$$1.status);
            parcel$$1.writeString(packageEntity$$1.updatedAt);
        }
    }

    public static final Parcelable.Creator<com.evbebex.guliguli.entity.PackageEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.evbebex.guliguli.entity.PackageEntity$$Parcelable>() {

        @Override
        public com.evbebex.guliguli.entity.PackageEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection per top-level read matches the one that writeToParcel
            // uses.
            return new com.evbebex.guliguli.entity.PackageEntity$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.entity.PackageEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.PackageEntity$$Parcelable[size];
        }

    };

    public static com.evbebex.guliguli.entity.PackageEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int id$$0 = parcel$$3.readInt();
        // A key still marked reserved belongs to an object whose fields are being read, so
        // reaching it again is a loop and the read stops with an exception.
        if (identityMap$$1.containsKey(id$$0)) {
            if (identityMap$$1.isReserved(id$$0)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.evbebex.guliguli.entity.PackageEntity) identityMap$$1.get(id$$0);
        }
        // The empty object is stored under a reserved slot before its fields are read, which marks
        // it as under construction.
        int reservation$$0 = identityMap$$1.reserve();
        com.evbebex.guliguli.entity.PackageEntity packageEntity$$3 = new com.evbebex.guliguli.entity.PackageEntity();
        identityMap$$1.put(reservation$$0, packageEntity$$3);
        packageEntity$$3.createdAt = parcel$$3.readString();
        packageEntity$$3.orderReceiptId = parcel$$3.readInt();
        packageEntity$$3.orderId = parcel$$3.readInt();
        packageEntity$$3.provider = parcel$$3.readString();
        packageEntity$$3.snumber = parcel$$3.readString();
        packageEntity$$3.id = parcel$$3.readInt();
        packageEntity$$3.expressCompanyId = parcel$$3.readInt();
        packageEntity$$3.isPoll = parcel$$3.readInt();
        packageEntity$$3.status = parcel$$3.readInt();
        packageEntity$$3.updatedAt = parcel$$3.readString();
        // Registering under the key from the parcel lets a later key-only entry resolve to this
        // same object.
        identityMap$$1.put(id$$0, packageEntity$$3);
        return packageEntity$$3;
    }

    @Override
    public com.evbebex.guliguli.entity.PackageEntity getParcel() {
        return packageEntity$$0;
    }

}
