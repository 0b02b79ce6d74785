/*
 * Lets a CartDepotEntity travel through an Android Parcel with a static write/read pair that agree
 * on one field order: depot, sortOrder, name, id. A shared IdentityCollection gives each instance
 * a key. The first occurrence writes the key followed by the fields, while a repeat writes only
 * the key and reads back as the same object. The nested depot goes through DepotEntity$$Parcelable
 * with the same collection. writeToParcel and the CREATOR each start from an empty collection.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartDepotEntity$$Parcelable
        implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.CartDepotEntity> {

    /**
     * createFromParcel reads with an empty IdentityCollection, so keys from other parcels never
     * apply.
     */
    public static final Creator<com.evbebex.guliguli.bean.common.CartDepotEntity$$Parcelable> CREATOR =
            new Creator<CartDepotEntity$$Parcelable>() {
                @Override
                public CartDepotEntity$$Parcelable createFromParcel(Parcel parcel) {
                    return new CartDepotEntity$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public CartDepotEntity$$Parcelable[] newArray(int i) {
                    return new CartDepotEntity$$Parcelable[i];
                }
            };
    private com.evbebex.guliguli.bean.common.CartDepotEntity cartDepotEntity$$0;

    public CartDepotEntity$$Parcelable(
            com.evbebex.guliguli.bean.common.CartDepotEntity cartDepotEntity) {
        cartDepotEntity$$0 = cartDepotEntity;
    }

    /**
     * Reads the key first and returns the stored instance for a known key; otherwise it builds a
     * new CartDepotEntity from the fields that follow.
     */
    public static com.evbebex.guliguli.bean.common.CartDepotEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is present but only reserved means that object has not finished being
            // read, so the read throws instead of returning it half-built.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.bean.common.CartDepotEntity)
                    identityCollection.get(identity);
        } else {
            // The new instance holds a reserved key while the nested depot is read, and it is
            // filed under its parcel key only after every field is set.
            int reservedIdentity = identityCollection.reserve();
            com.evbebex.guliguli.bean.common.CartDepotEntity
                    cartDepotEntity =
                    new com.evbebex.guliguli.bean.common.CartDepotEntity();
            identityCollection.put(reservedIdentity, cartDepotEntity);
            // The depot comes first because write emits it first; any change to this order must be
            // made in write too.
            cartDepotEntity.depot =
                    com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable
                            .read(parcel, identityCollection);
            cartDepotEntity.sortOrder = parcel.readInt();
            cartDepotEntity.name = parcel.readString();
            cartDepotEntity.id = parcel.readInt();
            // After this, later occurrences of the same key resolve to this instance.
            identityCollection.put(identity, cartDepotEntity);
            return cartDepotEntity;
        }
    }

    /**
     * getKey returns -1 for an unseen instance; put then assigns its key, which is written before
     * the fields, and a seen instance writes the key alone.
     */
    public static void write(com.evbebex.guliguli.bean.common.CartDepotEntity cartDepotEntity,
                             Parcel parcel, int flags, IdentityCollection
                                     identityCollection) {
        int identity = identityCollection.getKey(cartDepotEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(cartDepotEntity));
            com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable
                    .write(cartDepotEntity.depot, parcel, flags, identityCollection);
            parcel.writeInt(cartDepotEntity.sortOrder);
            parcel.writeString(cartDepotEntity.name);
            parcel.writeInt(cartDepotEntity.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write numbers its keys from a fresh collection.
        write(cartDepotEntity$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public com.evbebex.guliguli.bean.common.CartDepotEntity getParcel() {
        return cartDepotEntity$$0;
    }
}
