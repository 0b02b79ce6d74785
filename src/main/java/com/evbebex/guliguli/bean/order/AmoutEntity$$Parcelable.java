/*
 * Carries an AmoutEntity through an Android Parcel with Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read. These two methods must agree on eleven values in one fixed order: nine strings plus
 * the ints orderId and id. An object already seen in the same collection is written as its key
 * alone. A field added to AmoutEntity has to go in at the same position in both methods.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AmoutEntity$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.order.AmoutEntity>
{

    private com.evbebex.guliguli.bean.order.AmoutEntity amoutEntity$$4;

    public static final android.os.Parcelable.Creator<com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable>() {


        public com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable(com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        public com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable[size] ;
        }

    }
    ;

    public AmoutEntity$$Parcelable(com.evbebex.guliguli.bean.order.AmoutEntity amoutEntity$$2) {
        amoutEntity$$4 = amoutEntity$$2;
    }

    public com.evbebex.guliguli.bean.order.AmoutEntity getParcel() {
        return amoutEntity$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable.write(amoutEntity$$4, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.bean.order.AmoutEntity amoutEntity$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A result other than -1 means this object was already written in this pass. Only its key
        // goes out, and the reader hands back the same instance.
        int identity$$0 = identityMap$$0 .getKey(amoutEntity$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The newly assigned key comes first. Strings may be null, which writeString records,
            // while the two ints are primitives and always write a number, 0 if never set.
            parcel$$1 .writeInt(identityMap$$0 .put(amoutEntity$$1));
            parcel$$1 .writeString(amoutEntity$$1 .activityAmount);
            parcel$$1 .writeString(amoutEntity$$1 .createdAt);
            parcel$$1 .writeString(amoutEntity$$1 .productAmount);
            parcel$$1 .writeString(amoutEntity$$1 .discountCouponAmount);
            parcel$$1 .writeString(amoutEntity$$1 .productUsedAmount);
            // orderId sits between productUsedAmount and vipAmount both here and in read. Moving
            // it, or writing it as a string, would misalign every value after it.
            parcel$$1 .writeInt(amoutEntity$$1 .orderId);
            parcel$$1 .writeString(amoutEntity$$1 .vipAmount);
            parcel$$1 .writeInt(amoutEntity$$1 .id);
            parcel$$1 .writeString(amoutEntity$$1 .shipAmount);
            parcel$$1 .writeString(amoutEntity$$1 .updatedAt);
            parcel$$1 .writeString(amoutEntity$$1 .taxRemind);
        }
    }

    public static com.evbebex.guliguli.bean.order.AmoutEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an object whose fields are still being read, so reaching
            // it again means a loop and reading stops with ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            // Storing the empty object under a reserved key before its fields are read marks it as
            // under construction. The final put files it under the key taken from the parcel.
            int reservation$$0 = identityMap$$1 .reserve();
            com.evbebex.guliguli.bean.order.AmoutEntity amoutEntity$$3 = new com.evbebex.guliguli.bean.order.AmoutEntity();
            identityMap$$1 .put(reservation$$0, amoutEntity$$3);
            amoutEntity$$3 .activityAmount = parcel$$3 .readString();
            amoutEntity$$3 .createdAt = parcel$$3 .readString();
            amoutEntity$$3 .productAmount = parcel$$3 .readString();
            amoutEntity$$3 .discountCouponAmount = parcel$$3 .readString();
            amoutEntity$$3 .productUsedAmount = parcel$$3 .readString();
            amoutEntity$$3 .orderId = parcel$$3 .readInt();
            amoutEntity$$3 .vipAmount = parcel$$3 .readString();
            amoutEntity$$3 .id = parcel$$3 .readInt();
            amoutEntity$$3 .shipAmount = parcel$$3 .readString();
            amoutEntity$$3 .updatedAt = parcel$$3 .readString();
            amoutEntity$$3 .taxRemind = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, amoutEntity$$3);
            return amoutEntity$$3;
        }
    }

    /**
     * Zero, since the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
