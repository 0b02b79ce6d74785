/*
 * Moves a RefundsEntity across an Android Parcel by wrapping it. writeToParcel passes the wrapped
 * entity to the static write, and CREATOR.createFromParcel rebuilds one through the static read
 * and wraps it again. Each top-level call starts a fresh IdentityCollection, which maps integer
 * keys to the instances handled in that pass, so an instance seen before travels as its key alone.
 * The parcel carries no field names, so write and read must handle the nineteen fields in the same
 * order and with the same int or string type.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefundsEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.RefundsEntity>
{

    /**
     * The wrapped entity, set by the constructor and returned unchanged by getParcel.
     */
    private com.evbebex.guliguli.entity.RefundsEntity refundsEntity$$0;
    public final static Parcelable.Creator<com.evbebex.guliguli.entity.RefundsEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.evbebex.guliguli.entity.RefundsEntity$$Parcelable>() {


        public com.evbebex.guliguli.entity.RefundsEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new com.evbebex.guliguli.entity.RefundsEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Parcelable.Creator requires this for typed arrays; every slot starts out null.
        public com.evbebex.guliguli.entity.RefundsEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.RefundsEntity$$Parcelable[size] ;
        }

    }
    ;

    public RefundsEntity$$Parcelable(com.evbebex.guliguli.entity.RefundsEntity refundsEntity) {
        refundsEntity$$0 = refundsEntity;
    }

    public com.evbebex.guliguli.entity.RefundsEntity getParcel() {
        return refundsEntity$$0;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(refundsEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static com.evbebex.guliguli.entity.RefundsEntity read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the instance key that write emitted, whether or not field data follows
        // it.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is reserved but not yet filled means this same instance is still being
            // read further up the stack, so no finished object exists to return.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                ;
            }
            // A filled key means the instance was read earlier in this pass, so the cached object
            // is returned and no field data is consumed, matching write's key-only branch.
            return ((com.evbebex.guliguli.entity.RefundsEntity) identityMap .get(identity));
        }

        // The entity is registered under a reservation before its fields are read, so a nested
        // read that reaches it again sees it as in progress.
        int reservation = identityMap .reserve();
        com.evbebex.guliguli.entity.RefundsEntity refundsEntity = new com.evbebex.guliguli.entity.RefundsEntity();
        identityMap .put(reservation, refundsEntity);
        // Fields are read in exactly the order write emits them. Reordering either side shifts
        // every later value; for example, reading orderId before refundableId would swap those two
        // ints.
        refundsEntity .refundedAt = parcel .readString();
        refundsEntity .refundableId = parcel .readInt();
        refundsEntity .orderId = parcel .readInt();
        refundsEntity .refundStatusTrans = parcel .readString();
        refundsEntity .refundableType = parcel .readString();
        refundsEntity .appliedRefundAmount = parcel .readInt();
        refundsEntity .refundStatus = parcel .readString();
        refundsEntity .receivedAt = parcel .readString();
        refundsEntity .userId = parcel .readInt();
        refundsEntity .refundTypeTrans = parcel .readString();
        refundsEntity .applyOrderStatus = parcel .readString();
        refundsEntity .refundType = parcel .readString();
        refundsEntity .createdAt = parcel .readString();
        refundsEntity .statusTrans = parcel .readString();
        refundsEntity .refundNo = parcel .readInt();
        refundsEntity .id = parcel .readInt();
        refundsEntity .status = parcel .readString();
        refundsEntity .refundAmount = parcel .readInt();
        refundsEntity .updatedAt = parcel .readString();
        // Storing the entity under the key from the stream lets later references to that key
        // resolve to this object.
        identityMap .put(identity, refundsEntity);
        return refundsEntity;
    }

    public static void write(com.evbebex.guliguli.entity.RefundsEntity refundsEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(refundsEntity);
        // A result of -1 from getKey means the entity has not been written in this pass. Any other
        // value means only the key is written, and read returns its cached copy.
        if (identity != (- 0x00000001)) {
            parcel .writeInt(identity);
        } else {
            // put assigns a new key, which is written ahead of the fields so that read can
            // register the instance before filling it.
            parcel .writeInt(identityMap .put(refundsEntity));
            parcel .writeString(refundsEntity .refundedAt);
            parcel .writeInt(refundsEntity .refundableId);
            parcel .writeInt(refundsEntity .orderId);
            parcel .writeString(refundsEntity .refundStatusTrans);
            parcel .writeString(refundsEntity .refundableType);
            parcel .writeInt(refundsEntity .appliedRefundAmount);
            parcel .writeString(refundsEntity .refundStatus);
            parcel .writeString(refundsEntity .receivedAt);
            parcel .writeInt(refundsEntity .userId);
            parcel .writeString(refundsEntity .refundTypeTrans);
            parcel .writeString(refundsEntity .applyOrderStatus);
            parcel .writeString(refundsEntity .refundType);
            parcel .writeString(refundsEntity .createdAt);
            parcel .writeString(refundsEntity .statusTrans);
            parcel .writeInt(refundsEntity .refundNo);
            parcel .writeInt(refundsEntity .id);
            parcel .writeString(refundsEntity .status);
            parcel .writeInt(refundsEntity .refundAmount);
            parcel .writeString(refundsEntity .updatedAt);
        }
    }

}
