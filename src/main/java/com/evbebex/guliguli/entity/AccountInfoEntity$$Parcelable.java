/*
 * Flattens an AccountInfoEntity into an Android Parcel and rebuilds it from one. writeToParcel
 * calls the static write, and CREATOR.createFromParcel calls the static read. Each of these
 * top-level calls starts a new IdentityCollection and shares it with the nested
 * ThirdEntity$$Parcelable calls, so an object reached twice in one pass is written once and comes
 * back as a single instance. Fields must be read in exactly the order they were written.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AccountInfoEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.AccountInfoEntity>
{

    /**
     * Entity set by the constructor; writeToParcel serializes it and getParcel returns it
     * unchanged.
     */
    private com.evbebex.guliguli.entity.AccountInfoEntity accountInfoEntity$$0;

    public AccountInfoEntity$$Parcelable(com.evbebex.guliguli.entity.AccountInfoEntity accountInfoEntity$$2) {
        accountInfoEntity$$0 = accountInfoEntity$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(accountInfoEntity$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Always writes an identity int first. If this object was already written in the same pass,
     * only its existing key is written. Otherwise a new key is written, followed by line,
     * facebook, wechat and email in that fixed order, which read repeats.
     */
    public static void write(com.evbebex.guliguli.entity.AccountInfoEntity accountInfoEntity$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(accountInfoEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(accountInfoEntity$$1));
            com.evbebex.guliguli.entity.ThirdEntity$$Parcelable.write(accountInfoEntity$$1 .line, parcel$$1, flags$$0, identityMap$$0);
            com.evbebex.guliguli.entity.ThirdEntity$$Parcelable.write(accountInfoEntity$$1 .facebook, parcel$$1, flags$$0, identityMap$$0);
            com.evbebex.guliguli.entity.ThirdEntity$$Parcelable.write(accountInfoEntity$$1 .wechat, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(accountInfoEntity$$1 .email);
        }
    }

    /**
     * Reads the identity int. A known identity returns the instance built earlier, while a
     * still-reserved one means the object is referenced from inside its own construction, which
     * throws.
     */
    public static com.evbebex.guliguli.entity.AccountInfoEntity read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        com.evbebex.guliguli.entity.AccountInfoEntity accountInfoEntity$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.AccountInfoEntity) identityMap$$1 .get(identity$$1));
        }
        // The new instance is registered under a reserved key before the nested reads run, so a
        // nested reference back to it is caught as a loop.
        int key$$0 = identityMap$$1 .reserve();
        accountInfoEntity$$3 = new com.evbebex.guliguli.entity.AccountInfoEntity();
        identityMap$$1 .put(key$$0, accountInfoEntity$$3);
        accountInfoEntity$$3 .line = com.evbebex.guliguli.entity.ThirdEntity$$Parcelable.read(parcel$$2, identityMap$$1);
        accountInfoEntity$$3 .facebook = com.evbebex.guliguli.entity.ThirdEntity$$Parcelable.read(parcel$$2, identityMap$$1);
        accountInfoEntity$$3 .wechat = com.evbebex.guliguli.entity.ThirdEntity$$Parcelable.read(parcel$$2, identityMap$$1);
        accountInfoEntity$$3 .email = parcel$$2 .readString();
        // Once its fields are filled, the instance is stored under the identity from the parcel,
        // so later references to that key return this same object.
        identityMap$$1 .put(identity$$1, accountInfoEntity$$3);
        return accountInfoEntity$$3;
    }

    @Override
    public com.evbebex.guliguli.entity.AccountInfoEntity getParcel() {
        return accountInfoEntity$$0;
    }

    /**
     * Android's factory for this wrapper; each createFromParcel rebuilds the entity with a new
     * identity map.
     */
    public final static Creator<AccountInfoEntity$$Parcelable> CREATOR = new Creator<AccountInfoEntity$$Parcelable>() {


        @Override
        public AccountInfoEntity$$Parcelable[] newArray(int size) {
            return new AccountInfoEntity$$Parcelable[size] ;
        }

        @Override
        public AccountInfoEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new AccountInfoEntity$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
