/*
 * Lets a BrandEntity travel through an Android Parcel by writing and reading its fields in one
 * fixed order. The static write and read methods share an IdentityCollection. An instance already
 * handled in the same pass goes out as only its integer key, and it comes back as that same
 * object, not a copy. The nested nation goes through NationEntity$$Parcelable with the same
 * collection, so keys are shared across both types. writeToParcel and the CREATOR each start with
 * a new, empty collection.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrandEntity$$Parcelable
        implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.BrandEntity> {

    /**
     * Android uses this to rebuild the wrapper, and each createFromParcel reads with an empty
     * IdentityCollection so keys from other parcels never apply.
     */
    public static final Creator<com.evbebex.guliguli.bean.common.BrandEntity$$Parcelable> CREATOR =
            new Creator<BrandEntity$$Parcelable>() {
                @Override
                public BrandEntity$$Parcelable createFromParcel(Parcel parcel) {
                    return new BrandEntity$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public BrandEntity$$Parcelable[] newArray(int i) {
                    return new BrandEntity$$Parcelable[i];
                }
            };
    private com.evbebex.guliguli.bean.common.BrandEntity brandEntity$$0;

    public BrandEntity$$Parcelable(
            com.evbebex.guliguli.bean.common.BrandEntity brandEntity) {
        brandEntity$$0 = brandEntity;
    }

    /**
     * Takes the identity key first: a known key returns the stored instance, otherwise a new
     * BrandEntity is filled field by field in exactly the order write emitted them.
     */
    public static com.evbebex.guliguli.bean.common.BrandEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is present but only reserved belongs to an object still under
            // construction, so the read stops with an exception rather than return a half-filled
            // instance.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.bean.common.BrandEntity)
                    identityCollection.get(identity);
        } else {
            // The blank instance is registered under a reserved key before nested values are read,
            // and only moves to its parcel key once every field is set.
            int reservedIdentity = identityCollection.reserve();
            com.evbebex.guliguli.bean.common.BrandEntity
                    brandEntity =
                    new com.evbebex.guliguli.bean.common.BrandEntity();
            identityCollection.put(reservedIdentity, brandEntity);
            // This order must match write exactly; moving one field on only one side shifts every
            // later value into the wrong field.
            brandEntity.createdAt = parcel.readString();
            brandEntity.nation =
                    com.evbebex.guliguli.bean.common.NationEntity$$Parcelable
                            .read(parcel, identityCollection);
            brandEntity.enPrefix = parcel.readString();
            brandEntity.prefix = parcel.readString();
            brandEntity.name = parcel.readString();
            brandEntity.enName = parcel.readString();
            brandEntity.nationId = parcel.readInt();
            brandEntity.id = parcel.readInt();
            brandEntity.desc = parcel.readString();
            brandEntity.updatedAt = parcel.readString();
            // Storing under the key from the parcel lets later occurrences of that key in this
            // pass resolve to this same object.
            identityCollection.put(identity, brandEntity);
            return brandEntity;
        }
    }

    /**
     * getKey gives -1 for an instance not yet seen; then put assigns a new key, which is written
     * ahead of the fields, while a seen instance writes only its key.
     */
    public static void write(com.evbebex.guliguli.bean.common.BrandEntity brandEntity,
                             Parcel parcel, int flags, IdentityCollection
                                     identityCollection) {
        int identity = identityCollection.getKey(brandEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(brandEntity));
            parcel.writeString(brandEntity.createdAt);
            com.evbebex.guliguli.bean.common.NationEntity$$Parcelable
                    .write(brandEntity.nation, parcel, flags, identityCollection);
            parcel.writeString(brandEntity.enPrefix);
            parcel.writeString(brandEntity.prefix);
            parcel.writeString(brandEntity.name);
            parcel.writeString(brandEntity.enName);
            parcel.writeInt(brandEntity.nationId);
            parcel.writeInt(brandEntity.id);
            parcel.writeString(brandEntity.desc);
            parcel.writeString(brandEntity.updatedAt);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means key numbering starts fresh for every parcel written.
        write(brandEntity$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public com.evbebex.guliguli.bean.common.BrandEntity getParcel() {
        // Returns the wrapped reference itself, either the one passed to the constructor or the
        // one built by read.
        return brandEntity$$0;
    }
}
