/*
 * Wraps a FollowsEntity for Android parceling as an identity number, eleven scalar fields and a
 * nested UserEntity. writeToParcel and the CREATOR each create a fresh IdentityCollection and pass
 * it to the static write or read, which hand the same table to UserEntity$$Parcelable. The fields
 * are accessed directly, so this class must stay in the same package as FollowsEntity, whose
 * fields are package-private.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FollowsEntity$$Parcelable implements Parcelable, ParcelWrapper<FollowsEntity> {

    public static final Parcelable.Creator<com.evbebex.guliguli.entity.FollowsEntity$$Parcelable> CREATOR = new Parcelable.Creator<FollowsEntity$$Parcelable>() {
        @Override
        public FollowsEntity$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new FollowsEntity$$Parcelable(FollowsEntity$$Parcelable.read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public FollowsEntity$$Parcelable[] newArray(int size) {
            return new FollowsEntity$$Parcelable[size];
        }
    };
    private FollowsEntity follows$$0;

    public FollowsEntity$$Parcelable(FollowsEntity follows$$0) {
        this.follows$$0 = follows$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        FollowsEntity$$Parcelable.write(follows$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes only the identity number when this entity is already in the table. Otherwise it
     * records the entity and writes all its fields.
     */
    public static void write(FollowsEntity follows$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(follows$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(follows$$1);
            parcel$$1.writeInt(identity$$0);
            {
                // The twelve values are written in a fixed order, ints via writeInt and strings
                // via writeString, and read consumes them in the same sequence. Adding or moving a
                // field means changing both methods identically, or every later value lands in the
                // wrong field.
                int int$$0 = follows$$1.groupRoomId;
                parcel$$1.writeInt(int$$0);
            }
            {
                String string$$0 = follows$$1.createdAt;
                parcel$$1.writeString(string$$0);
            }
            {
                int int$$1 = follows$$1.quantity;
                parcel$$1.writeInt(int$$1);
            }
            {
                int int$$2 = follows$$1.productId;
                parcel$$1.writeInt(int$$2);
            }
            {
                int int$$3 = follows$$1.orderId;
                parcel$$1.writeInt(int$$3);
            }
            {
                int int$$4 = follows$$1.isHeader;
                parcel$$1.writeInt(int$$4);
            }
            {
                String string$$1 = follows$$1.price;
                parcel$$1.writeString(string$$1);
            }
            {
                int int$$5 = follows$$1.id;
                parcel$$1.writeInt(int$$5);
            }
            {
                int int$$6 = follows$$1.productStockId;
                parcel$$1.writeInt(int$$6);
            }
            {
                int int$$7 = follows$$1.userId;
                parcel$$1.writeInt(int$$7);
            }
            {
                // The user goes through its own wrapper with the shared identity table, so its
                // record sits inline here, between userId and updatedAt. A user already written
                // earlier in the same parcel becomes just its identity number.
                UserEntity userEntity$$1 = follows$$1.user;
                UserEntity$$Parcelable.write(userEntity$$1, parcel$$1, flags$$0, identityMap$$0);
            }
            {
                String string$$2 = follows$$1.updatedAt;
                parcel$$1.writeString(string$$2);
            }
        }
    }

    /**
     * A repeated identity returns the existing instance. One that is only reserved means the
     * object is needed before it is finished, and that throws.
     */
    public static FollowsEntity read(Parcel parcel$$7, IdentityCollection identityMap$$1) {
        FollowsEntity follows$$3;
        int identity$$1 = parcel$$7.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            follows$$3 = (FollowsEntity) identityMap$$1.get(identity$$1);
        } else {
            int reservation$$0 = identityMap$$1.reserve();
            FollowsEntity follows$$2 = new FollowsEntity();
            // The empty instance is registered before the nested user is read, so an identity
            // lookup during that read finds this object instead of building a second copy.
            identityMap$$1.put(reservation$$0, follows$$2);
            follows$$2.groupRoomId = parcel$$7.readInt();
            follows$$2.createdAt = parcel$$7.readString();
            follows$$2.quantity = parcel$$7.readInt();
            follows$$2.productId = parcel$$7.readInt();
            follows$$2.orderId = parcel$$7.readInt();
            follows$$2.isHeader = parcel$$7.readInt();
            follows$$2.price = parcel$$7.readString();
            follows$$2.id = parcel$$7.readInt();
            follows$$2.productStockId = parcel$$7.readInt();
            follows$$2.userId = parcel$$7.readInt();
            follows$$2.user = UserEntity$$Parcelable.read(parcel$$7, identityMap$$1);
            follows$$2.updatedAt = parcel$$7.readString();
            // Stored under the parcel's identity so later occurrences of that number return this
            // same instance.
            identityMap$$1.put(identity$$1, follows$$2);
            return follows$$2;
        }
        return follows$$3;
    }

    @Override
    public FollowsEntity getParcel() {
        return follows$$0;
    }
}
