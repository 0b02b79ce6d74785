/*
 * Lets an AfterSaleParam pass through an Android Parcel via the Parceler library. writeToParcel
 * delegates to the static write, and CREATOR rebuilds the object through the static read. Each
 * pass uses its own IdentityCollection, so a repeated instance is sent as an id and restored as
 * the same object. All seven fields are strings, written and read in one fixed order that both
 * methods must keep in step.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AfterSaleParam$$Parcelable
        implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.AfterSaleParam> {

    private com.evbebex.guliguli.entity.param.AfterSaleParam afterSaleParam$$0;

    public AfterSaleParam$$Parcelable(com.evbebex.guliguli.entity.param.AfterSaleParam afterSaleParam$$0) {
        this.afterSaleParam$$0 = afterSaleParam$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts an empty IdentityCollection, so ids only refer back within
        // this call.
        write(afterSaleParam$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.AfterSaleParam afterSaleParam$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(afterSaleParam$$1);
        // A key other than -1 means this instance was already written in this pass, so only its id
        // goes out.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(afterSaleParam$$1));
            // read consumes the strings in exactly this order, from refundType to refundContent.
            // Parcel strings carry null as is, so null fields need no marker.
            parcel$$1.writeString(afterSaleParam$$1.refundType);
            parcel$$1.writeString(afterSaleParam$$1.images);
            parcel$$1.writeString(afterSaleParam$$1.refundReason);
            parcel$$1.writeString(afterSaleParam$$1.appliedRefundAmount);
            parcel$$1.writeString(afterSaleParam$$1.id);
            parcel$$1.writeString(afterSaleParam$$1.type);
            parcel$$1.writeString(afterSaleParam$$1.refundContent);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public com.evbebex.guliguli.entity.param.AfterSaleParam getParcel() {
        return afterSaleParam$$0;
    }

    public static final Parcelable.Creator<AfterSaleParam$$Parcelable> CREATOR = new Parcelable.Creator<AfterSaleParam$$Parcelable>() {
        @Override
        public AfterSaleParam$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AfterSaleParam$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public AfterSaleParam$$Parcelable[] newArray(int size) {
            return new AfterSaleParam$$Parcelable[size];
        }
    };

    public static com.evbebex.guliguli.entity.param.AfterSaleParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known id returns the object already built. A reserved id means that object is still
        // under construction, which read cannot resolve, so it throws.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.entity.param.AfterSaleParam) identityMap$$1.get(identity$$1);
        } else {
            // Reserving a key and storing the empty instance before reading fields lets the map
            // tell in-progress objects from finished ones.
            int key$$0 = identityMap$$1.reserve();
            com.evbebex.guliguli.entity.param.AfterSaleParam afterSaleParam$$2 = new com.evbebex.guliguli.entity.param.AfterSaleParam();
            identityMap$$1.put(key$$0, afterSaleParam$$2);
            afterSaleParam$$2.refundType = parcel$$3.readString();
            afterSaleParam$$2.images = parcel$$3.readString();
            afterSaleParam$$2.refundReason = parcel$$3.readString();
            afterSaleParam$$2.appliedRefundAmount = parcel$$3.readString();
            afterSaleParam$$2.id = parcel$$3.readString();
            afterSaleParam$$2.type = parcel$$3.readString();
            afterSaleParam$$2.refundContent = parcel$$3.readString();
            // Maps the parcel's own id to the finished object, so later back-references in the
            // same pass resolve to it.
            identityMap$$1.put(identity$$1, afterSaleParam$$2);
            return afterSaleParam$$2;
        }
    }
}
