/*
 * Wraps an AdjustmentsEntity so Android can pass it through a Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand off to the static write and read. Those two
 * methods must handle the four strings in the same order (amount, labelTrans, label, type),
 * because a reordered or skipped field would shift every later string into the wrong field.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdjustmentsEntity$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.order.AdjustmentsEntity>
{

    private com.evbebex.guliguli.bean.order.AdjustmentsEntity adjustmentsEntity$$0;

    /**
     * Android looks up this static field by name to rebuild the wrapper on the receiving side.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable>() {


        public com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable(com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable[size] ;
        }

    }
    ;

    public AdjustmentsEntity$$Parcelable(com.evbebex.guliguli.bean.order.AdjustmentsEntity adjustmentsEntity$$2) {
        adjustmentsEntity$$0 = adjustmentsEntity$$2;
    }

    public com.evbebex.guliguli.bean.order.AdjustmentsEntity getParcel() {
        return adjustmentsEntity$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        com.evbebex.guliguli.bean.order.AdjustmentsEntity$$Parcelable.write(adjustmentsEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.bean.order.AdjustmentsEntity adjustmentsEntity$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object this collection has not seen. Any other key means the
        // object was already written, so only that key goes out and the reader returns the same
        // instance.
        int identity$$0 = identityMap$$0 .getKey(adjustmentsEntity$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put registers the object and returns its new key, which precedes the fields. For key
            // k the parcel holds k, amount, labelTrans, label, type, and a later write of that
            // object holds just k.
            parcel$$1 .writeInt(identityMap$$0 .put(adjustmentsEntity$$1));
            parcel$$1 .writeString(adjustmentsEntity$$1 .amount);
            parcel$$1 .writeString(adjustmentsEntity$$1 .labelTrans);
            parcel$$1 .writeString(adjustmentsEntity$$1 .label);
            parcel$$1 .writeString(adjustmentsEntity$$1 .type);
        }
    }

    public static com.evbebex.guliguli.bean.order.AdjustmentsEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is only reserved belongs to an object still being built further up the
            // call chain, so meeting it again is treated as a loop.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            // The empty object is stored under a reservation before its fields are read, then
            // again under the parcel's key so later occurrences of that key resolve to it.
            int reservation$$0 = identityMap$$1 .reserve();
            com.evbebex.guliguli.bean.order.AdjustmentsEntity adjustmentsEntity$$3 = new com.evbebex.guliguli.bean.order.AdjustmentsEntity();
            identityMap$$1 .put(reservation$$0, adjustmentsEntity$$3);
            adjustmentsEntity$$3 .amount = parcel$$3 .readString();
            adjustmentsEntity$$3 .labelTrans = parcel$$3 .readString();
            adjustmentsEntity$$3 .label = parcel$$3 .readString();
            adjustmentsEntity$$3 .type = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, adjustmentsEntity$$3);
            return adjustmentsEntity$$3;
        }
    }

    public int describeContents() {
        return 0;
    }

}
