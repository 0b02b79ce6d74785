/*
 * Moves an AfterSaleEntity into and out of an Android Parcel through the Parceler runtime. The
 * static write and read methods do all the work. The wrapper's writeToParcel and the CREATOR each
 * start them with a fresh IdentityCollection. That collection records every instance already
 * handled, so a repeated reference travels as a key only. A nested AppliedEntity goes through its
 * own wrapper with the same collection.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AfterSaleEntity$$Parcelable implements Parcelable, ParcelWrapper<AfterSaleEntity> {

    /**
     * The wrapped instance; writeToParcel serializes it and getParcel hands it back.
     */
    private AfterSaleEntity afterSaleEntity;

    public AfterSaleEntity$$Parcelable(AfterSaleEntity entity) {
        afterSaleEntity = entity;
    }

    /**
     * Android looks up this static field by name to rebuild the wrapper; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<AfterSaleEntity$$Parcelable> CREATOR = new Parcelable.Creator<AfterSaleEntity$$Parcelable>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public AfterSaleEntity$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel means identity keys are matched only within this
            // one read.
            return new AfterSaleEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public AfterSaleEntity$$Parcelable[] newArray(int size) {
            return new AfterSaleEntity$$Parcelable[size];
        }
    };

    @SuppressWarnings({
            "unchecked"
    })
    public static AfterSaleEntity read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the key written by write. If the map already holds it, this object was
        // built earlier in the same read, so the stored instance is returned instead of a copy.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still reserved belongs to an object whose fields are not all read yet,
            // and this is reported as a loop rather than returning a half-built instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AfterSaleEntity) identityMap.get(identity);
        }
        // Register the instance before reading fields so nested references to it resolve.
        int reservedKey = identityMap.reserve();
        AfterSaleEntity entity = new AfterSaleEntity();
        identityMap.put(reservedKey, entity);
        // Fields must be read in exactly the order write emits them, because a Parcel carries no
        // field names; swapping two lines here or in write shifts every later value.
        entity.refundType = parcel.readString();
        entity.appliedEntity = AppliedEntity$$Parcelable.read(parcel, identityMap);
        entity.createdAt = parcel.readString();
        entity.statusTrans = parcel.readString();
        entity.orderId = parcel.readInt();
        entity.appliedRefundAmount = parcel.readString();
        entity.refundStatus = parcel.readString();
        entity.id = parcel.readInt();
        entity.refundTypeTrans = parcel.readString();
        entity.refundAmount = parcel.readString();
        entity.updatedAt = parcel.readString();
        // Stores the finished instance under the key read from the parcel, so any later occurrence
        // of that key returns it.
        identityMap.put(identity, entity);
        return entity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(afterSaleEntity, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings({
            "unchecked"
    })
    public static void write(AfterSaleEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance this collection has not seen; a known instance is
        // written as its key alone, which read resolves to the object it already built.
        int key = identityMap.getKey(entity);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns a new key, written first so read can match it, followed by the eleven
            // fields.
            parcel.writeInt(identityMap.put(entity));
            parcel.writeString(entity.refundType);
            // The nested AppliedEntity shares identityMap, so one AppliedEntity reached from
            // several places is written once.
            AppliedEntity$$Parcelable.write(entity.appliedEntity, parcel, flags, identityMap);
            parcel.writeString(entity.createdAt);
            parcel.writeString(entity.statusTrans);
            parcel.writeInt(entity.orderId);
            parcel.writeString(entity.appliedRefundAmount);
            parcel.writeString(entity.refundStatus);
            parcel.writeInt(entity.id);
            parcel.writeString(entity.refundTypeTrans);
            parcel.writeString(entity.refundAmount);
            parcel.writeString(entity.updatedAt);
        }
    }

    @Override
    public AfterSaleEntity getParcel() {
        // After createFromParcel this is the rebuilt AfterSaleEntity.
        return afterSaleEntity;
    }
}
