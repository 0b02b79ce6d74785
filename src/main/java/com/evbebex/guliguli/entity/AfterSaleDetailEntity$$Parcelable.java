/*
 * Flattens an AfterSaleDetailEntity into an Android Parcel and rebuilds it from one, acting as the
 * entity's Parcelable wrapper. Both writeToParcel and CREATOR start a fresh IdentityCollection and
 * pass it to the static write and read methods. Those methods hand the same map to the nested
 * wrappers for shipping data, applied data, refund logs and the refundable object, so an object
 * met twice in one parcel is written once and later linked by id. Write and read must handle the
 * fields in exactly the same order, because the parcel holds only values and no names.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AfterSaleDetailEntity$$Parcelable
    implements Parcelable, ParcelWrapper<AfterSaleDetailEntity>
{

    /**
     * The wrapped entity, set by the constructor and returned unchanged by getParcel.
     */
    private AfterSaleDetailEntity afterSaleDetailEntity$$0;
    public static final Parcelable.Creator<AfterSaleDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<AfterSaleDetailEntity$$Parcelable>() {


        @Override
        public AfterSaleDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity map, so shared references are only
            // matched within a single parcel.
            return new AfterSaleDetailEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AfterSaleDetailEntity$$Parcelable[] newArray(int size) {
            return new AfterSaleDetailEntity$$Parcelable[size] ;
        }

    }
    ;

    public AfterSaleDetailEntity$$Parcelable(AfterSaleDetailEntity entity) {
        afterSaleDetailEntity$$0 = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(afterSaleDetailEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AfterSaleDetailEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an entity not yet written in this parcel. An entity already written
        // is sent as just its identity int, which read turns back into the same instance.
        int identity = identityMap .getKey(entity);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put assigns the identity and records the entity before any field is written. A
            // nested object that points back to this entity therefore writes a short id instead of
            // recursing without end.
            parcel .writeInt(identityMap .put(entity));
            parcel .writeString(entity.refundedAt);
            Shipping$$Parcelable.write(entity.shippingData, parcel, flags, identityMap);
            AppliedEntity$$Parcelable.write(entity.appliedEntity, parcel, flags, identityMap);
            parcel .writeInt(entity.refundableId);
            parcel .writeInt(entity.orderId);
            parcel .writeString(entity.refundableType);
            parcel .writeString(entity.appliedRefundAmount);
            parcel .writeString(entity.refundStatus);
            parcel .writeString(entity.receivedAt);
            parcel .writeInt(entity.userId);
            parcel .writeString(entity.refundTypeTrans);
            parcel .writeString(entity.applyOrderStatus);
            parcel .writeString(entity.refundType);
            parcel .writeString(entity.createdAt);
            parcel .writeString(entity.deletedAt);
            parcel .writeString(entity.statusTrans);
            parcel .writeInt(entity.refundNo);
            // A null list is written as size -1 and an empty list as 0, so read can restore null
            // and empty separately.
            if (entity.refundLogs == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(entity.refundLogs.size());
                for (RefundLogsEntity refundLogsEntity : entity.refundLogs) {
                    RefundLogsEntity$$Parcelable.write(refundLogsEntity, parcel, flags, identityMap);
                }
            }
            EmptyEntity$$Parcelable.write(entity.refundable, parcel, flags, identityMap);
            parcel .writeInt(entity.id);
            parcel .writeString(entity.status);
            parcel .writeString(entity.refundAmount);
            parcel .writeString(entity.updatedAt);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AfterSaleDetailEntity getParcel() {
        return afterSaleDetailEntity$$0;
    }

    public static AfterSaleDetailEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // The slot is reserved but its object is not finished yet, so a reference back into an
            // instance still being built cannot be resolved. Reading stops with an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AfterSaleDetailEntity) identityMap .get(identity));
        }
        // The new instance goes under a reserved key before its fields are read, so nested reads
        // that refer back to it receive this same object.
        int reserve = identityMap .reserve();
        AfterSaleDetailEntity entity = new AfterSaleDetailEntity();
        identityMap .put(reserve, entity);
        entity.refundedAt = parcel .readString();
        entity.shippingData = Shipping$$Parcelable.read(parcel, identityMap);
        entity.appliedEntity = AppliedEntity$$Parcelable.read(parcel, identityMap);
        entity.refundableId = parcel .readInt();
        entity.orderId = parcel .readInt();
        entity.refundableType = parcel .readString();
        entity.appliedRefundAmount = parcel .readString();
        entity.refundStatus = parcel .readString();
        entity.receivedAt = parcel .readString();
        entity.userId = parcel .readInt();
        entity.refundTypeTrans = parcel .readString();
        entity.applyOrderStatus = parcel .readString();
        entity.refundType = parcel .readString();
        entity.createdAt = parcel .readString();
        entity.deletedAt = parcel .readString();
        entity.statusTrans = parcel .readString();
        entity.refundNo = parcel .readInt();
        // A size of -1 means the list was null when written. For example, 0 gives an empty
        // ArrayList and 3 reads three RefundLogsEntity records in order.
        int size = parcel .readInt();
        ArrayList<RefundLogsEntity> list;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<RefundLogsEntity>(size);
            for (int index = 0; index < size; index++) {
                RefundLogsEntity refundLogsEntity = RefundLogsEntity$$Parcelable.read(parcel, identityMap);
                list .add(refundLogsEntity);
            }
        }
        entity.refundLogs = list;
        entity.refundable = EmptyEntity$$Parcelable.read(parcel, identityMap);
        entity.id = parcel .readInt();
        entity.status = parcel .readString();
        entity.refundAmount = parcel .readString();
        entity.updatedAt = parcel .readString();
        // Stores the entity under the identity read at the start, which is the key that later
        // back-references in this parcel look up.
        identityMap .put(identity, entity);
        return entity;
    }

}
