/*
 * Wraps an ExpressCompanyEntity for Android parceling, flattening it to an identity number
 * followed by its five fields. writeToParcel and the CREATOR each create a fresh
 * IdentityCollection and pass it to the static write or read, so identity numbers only hold within
 * one parcel. The field order in write and in read must match exactly.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExpressCompanyEntity$$Parcelable implements Parcelable, ParcelWrapper<ExpressCompanyEntity> {

    public static final Parcelable.Creator<com.evbebex.guliguli.entity.ExpressCompanyEntity$$Parcelable> CREATOR = new Parcelable.Creator<ExpressCompanyEntity$$Parcelable>() {
        @Override
        public ExpressCompanyEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ExpressCompanyEntity$$Parcelable(ExpressCompanyEntity$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ExpressCompanyEntity$$Parcelable[] newArray(int size) {
            return new ExpressCompanyEntity$$Parcelable[size];
        }
    };
    private ExpressCompanyEntity expressCompanyEntity$$0;

    public ExpressCompanyEntity$$Parcelable(ExpressCompanyEntity expressCompanyEntity$$0) {
        this.expressCompanyEntity$$0 = expressCompanyEntity$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        ExpressCompanyEntity$$Parcelable.write(expressCompanyEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An entity already recorded in this identity table is written as its number only, so the same
     * instance appearing twice in one parcel is written once.
     */
    public static void write(ExpressCompanyEntity expressCompanyEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(expressCompanyEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(expressCompanyEntity$$1);
            parcel$$1.writeInt(identity$$0);
            {
                // Fields go out as com, createdAt, name, id, updatedAt, and read pulls them back
                // in this same order. If read took name before createdAt, name would receive the
                // createdAt string, so reorder both sides together or neither.
                String string$$0 = expressCompanyEntity$$1.com;
                parcel$$1.writeString(string$$0);
            }
            {
                String string$$1 = expressCompanyEntity$$1.createdAt;
                parcel$$1.writeString(string$$1);
            }
            {
                String string$$2 = expressCompanyEntity$$1.name;
                parcel$$1.writeString(string$$2);
            }
            {
                int int$$0 = expressCompanyEntity$$1.id;
                parcel$$1.writeInt(int$$0);
            }
            {
                String string$$3 = expressCompanyEntity$$1.updatedAt;
                parcel$$1.writeString(string$$3);
            }
        }
    }

    /**
     * Returns the instance already built for a repeated identity. It throws if that identity is
     * only reserved, since the object would be needed before it is complete.
     */
    public static ExpressCompanyEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        ExpressCompanyEntity expressCompanyEntity$$3;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            expressCompanyEntity$$3 = (ExpressCompanyEntity) identityMap$$1.get(identity$$1);
        } else {
            // The reservation registers the empty instance before its fields are filled. It is
            // then stored again under the identity read from the parcel, so later repeats resolve
            // to it.
            int reservation$$0 = identityMap$$1.reserve();
            ExpressCompanyEntity expressCompanyEntity$$2 = new ExpressCompanyEntity();
            identityMap$$1.put(reservation$$0, expressCompanyEntity$$2);
            expressCompanyEntity$$2.com = parcel$$3.readString();
            expressCompanyEntity$$2.createdAt = parcel$$3.readString();
            expressCompanyEntity$$2.name = parcel$$3.readString();
            expressCompanyEntity$$2.id = parcel$$3.readInt();
            expressCompanyEntity$$2.updatedAt = parcel$$3.readString();
            identityMap$$1.put(identity$$1, expressCompanyEntity$$2);
            return expressCompanyEntity$$2;
        }
        return expressCompanyEntity$$3;
    }

    @Override
    public ExpressCompanyEntity getParcel() {
        return expressCompanyEntity$$0;
    }
}
