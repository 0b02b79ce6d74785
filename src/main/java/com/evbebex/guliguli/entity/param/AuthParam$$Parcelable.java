/*
 * Writes an AuthParam's four string fields to an Android Parcel and rebuilds the object from one
 * for the Parceler library. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * delegate to the static write and read, which take that collection as a parameter. An instance
 * met again in the same pass is written as its id only and read back as the same object.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AuthParam$$Parcelable
        implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.AuthParam> {

    private com.evbebex.guliguli.entity.param.AuthParam authParam$$0;

    public AuthParam$$Parcelable(com.evbebex.guliguli.entity.param.AuthParam authParam$$0) {
        this.authParam$$0 = authParam$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(authParam$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.AuthParam authParam$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(authParam$$1);
        // getKey returns -1 for an instance not yet written; otherwise its stored id alone stands
        // in for it.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(authParam$$1));
            // read must consume provider, nickname, avatar and uniqueId in this same order, or
            // each field gets its neighbour's value.
            parcel$$1.writeString(authParam$$1.provider);
            parcel$$1.writeString(authParam$$1.nickname);
            parcel$$1.writeString(authParam$$1.avatar);
            parcel$$1.writeString(authParam$$1.uniqueId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.entity.param.AuthParam getParcel() {
        return authParam$$0;
    }

    public static final Parcelable.Creator<AuthParam$$Parcelable> CREATOR = new Parcelable.Creator<AuthParam$$Parcelable>() {
        @Override
        public AuthParam$$Parcelable createFromParcel(Parcel parcel$$2) {
            // The whole object is read and then wrapped, so getParcel on the result gives the
            // rebuilt AuthParam.
            return new AuthParam$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public AuthParam$$Parcelable[] newArray(int size) {
            return new AuthParam$$Parcelable[size];
        }
    };

    public static com.evbebex.guliguli.entity.param.AuthParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A seen id resolves to the earlier object. A still-reserved id points to an object not
        // yet finished, so read throws instead of returning it.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.entity.param.AuthParam) identityMap$$1.get(identity$$1);
        } else {
            int key$$0 = identityMap$$1.reserve();
            // Built through the no-argument constructor that Lombok provides on AuthParam.
            com.evbebex.guliguli.entity.param.AuthParam authParam$$2 = new com.evbebex.guliguli.entity.param.AuthParam();
            identityMap$$1.put(key$$0, authParam$$2);
            authParam$$2.provider = parcel$$3.readString();
            authParam$$2.nickname = parcel$$3.readString();
            authParam$$2.avatar = parcel$$3.readString();
            authParam$$2.uniqueId = parcel$$3.readString();
            identityMap$$1.put(identity$$1, authParam$$2);
            return authParam$$2;
        }
    }
}
