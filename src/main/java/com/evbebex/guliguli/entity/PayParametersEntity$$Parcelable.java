/*
 * Flattens a PayParametersEntity into an Android Parcel and rebuilds it, passing its res and
 * paymentRecord members to the ResBean and PaymentRecordBean wrappers. The nested calls share one
 * IdentityCollection, so an instance met twice in one pass is sent once and afterwards referred to
 * by its integer key. read must consume values in exactly the order write emits them.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayParametersEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.PayParametersEntity>
{

    private com.evbebex.guliguli.entity.PayParametersEntity payParametersEntity$$0;
    /**
     * Android locates this static CREATOR to rebuild the wrapper. Each unparcel starts a fresh
     * IdentityCollection, so identity keys only mean something within one parcel.
     */
    public final static Parcelable.Creator<PayParametersEntity$$Parcelable>CREATOR = new Creator<PayParametersEntity$$Parcelable>() {


        @Override
        public PayParametersEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new PayParametersEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PayParametersEntity$$Parcelable[] newArray(int size) {
            return new PayParametersEntity$$Parcelable[size] ;
        }

    }
    ;

    public PayParametersEntity$$Parcelable(com.evbebex.guliguli.entity.PayParametersEntity payParametersEntity$$0) {
        this.payParametersEntity$$0 = payParametersEntity$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(payParametersEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.PayParametersEntity payParametersEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means this instance was already written in this pass, so only its
        // key goes out and its members are not repeated.
        int identity = identityMap.getKey(payParametersEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(payParametersEntity));
            // res goes out before paymentRecord, and read takes them in that same order; swapping
            // only one side would misalign every later value.
            com.evbebex.guliguli.entity.PayParametersEntity$ResBean$$Parcelable.write(payParametersEntity.res, parcel, flags, identityMap);
            com.evbebex.guliguli.entity.PayParametersEntity$PaymentRecordBean$$Parcelable.write(payParametersEntity.paymentRecord, parcel, flags, identityMap);
        }
    }

    public com.evbebex.guliguli.entity.PayParametersEntity getParcel() {
        return payParametersEntity$$0;
    }

    public static com.evbebex.guliguli.entity.PayParametersEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map points to an instance read earlier in this pass, so that same
        // object is returned. A key that is still only reserved means that instance is
        // mid-construction, which is treated as a loop and rejected.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.PayParametersEntity) identityMap.get(identity));
        }
        // The new object is registered under a reserved key before its members are read, and under
        // the parcel's identity once they are filled.
        int key = identityMap.reserve();
        com.evbebex.guliguli.entity.PayParametersEntity payParametersEntity = new com.evbebex.guliguli.entity.PayParametersEntity();
        identityMap.put(key, payParametersEntity);
        payParametersEntity.res = com.evbebex.guliguli.entity.PayParametersEntity$ResBean$$Parcelable.read(parcel, identityMap);
        payParametersEntity.paymentRecord = com.evbebex.guliguli.entity.PayParametersEntity$PaymentRecordBean$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, payParametersEntity);
        return payParametersEntity;
    }

}
