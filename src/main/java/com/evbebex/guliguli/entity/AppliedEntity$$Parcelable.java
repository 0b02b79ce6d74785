/*
 * Turns an AppliedEntity into Android Parcel data and back, so it can be passed anywhere Android
 * accepts a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * it to the static write and read, which must handle the six string fields in exactly the same
 * order. The collection gives each object an integer id, so an instance already seen in the same
 * pass is written as that id only and is read back as the same instance.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppliedEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.AppliedEntity>
{

    private com.evbebex.guliguli.entity.AppliedEntity appliedEntity$$0;
    /**
     * Android looks up this public static Creator by name to rebuild the wrapper; newArray only
     * allocates an empty array of the requested size.
     */
    public final static Parcelable.Creator<AppliedEntity$$Parcelable> CREATOR = new Creator<AppliedEntity$$Parcelable>() {


        public AppliedEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new AppliedEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AppliedEntity$$Parcelable[] newArray(int size) {
            return new AppliedEntity$$Parcelable[size] ;
        }

    }
    ;

    public AppliedEntity$$Parcelable(com.evbebex.guliguli.entity.AppliedEntity appliedEntity) {
        appliedEntity$$0 = appliedEntity;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(appliedEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.AppliedEntity appliedEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass; any other value means only
        // the back-reference id goes into the parcel.
        int identity = identityMap .getKey(appliedEntity);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            // The new id goes first so that read can tell a fresh object from a repeat; the field
            // order below is the wire format and must match read line for line.
            parcel .writeInt(identityMap .put(appliedEntity));
            parcel .writeString(appliedEntity .refundReason);
            parcel .writeString(appliedEntity .appliedRefundAmount);
            parcel .writeString(appliedEntity .businessContactNumber);
            parcel .writeString(appliedEntity .businessContactPerson);
            parcel .writeString(appliedEntity .businessAddress);
            parcel .writeString(appliedEntity .refundContent);
        }
    }

    public com.evbebex.guliguli.entity.AppliedEntity getParcel() {
        return appliedEntity$$0;
    }

    public static com.evbebex.guliguli.entity.AppliedEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known id that is still reserved is treated as an instance loop and aborts; a finished
        // id returns the instance already built.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.evbebex.guliguli.entity.AppliedEntity) identityMap .get(identity));
            }
        } else {
            // The no-argument constructor and package-visible fields let this method fill the
            // object directly. The parcel's id is bound to the object only after all six strings
            // are read.
            int key = identityMap .reserve();
            com.evbebex.guliguli.entity.AppliedEntity appliedEntity = new com.evbebex.guliguli.entity.AppliedEntity();
            identityMap .put(key, appliedEntity);
            appliedEntity.refundReason = parcel .readString();
            appliedEntity.appliedRefundAmount = parcel .readString();
            appliedEntity.businessContactNumber = parcel .readString();
            appliedEntity.businessContactPerson = parcel .readString();
            appliedEntity.businessAddress = parcel .readString();
            appliedEntity.refundContent = parcel .readString();
            identityMap .put(identity, appliedEntity);
            return appliedEntity;
        }
    }

}
