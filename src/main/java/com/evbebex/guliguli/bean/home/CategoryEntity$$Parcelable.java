/*
 * Moves a CategoryEntity, a name and an id, through an Android Parcel. The static write and read
 * methods take a shared IdentityCollection, so a repeated instance becomes just its integer key.
 * writeToParcel and CREATOR each supply a fresh collection for a standalone pass.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.CategoryEntity> {

    /**
     * Android uses this static creator to rebuild the wrapper, decoding the entity with an empty
     * identity collection.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.bean.home.CategoryEntity$$Parcelable> CREATOR
            = new Creator<com.evbebex.guliguli.bean.home.CategoryEntity$$Parcelable>() {
        @Override
        public com.evbebex.guliguli.bean.home.CategoryEntity$$Parcelable createFromParcel(final Parcel parcel) {
            return new com.evbebex.guliguli.bean.home.CategoryEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.bean.home.CategoryEntity$$Parcelable[] newArray(final int size) {
            return new com.evbebex.guliguli.bean.home.CategoryEntity$$Parcelable[size];
        }
    };
    private com.evbebex.guliguli.bean.home.CategoryEntity categoryEntity$$0;

    public CategoryEntity$$Parcelable(final com.evbebex.guliguli.bean.home.CategoryEntity categoryEntity) {
        categoryEntity$$0 = categoryEntity;
    }

    /**
     * A new key decodes fields into a fresh object. A merely reserved key throws because that
     * entity is still under construction. Any other known key returns the stored instance.
     */
    public static com.evbebex.guliguli.bean.home.CategoryEntity read(final Parcel parcel, final IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // Reserve a slot first so that a self-reference while reading is detected as a loop
            int reservation = identityCollection.reserve();
            com.evbebex.guliguli.bean.home.CategoryEntity result;
            final com.evbebex.guliguli.bean.home.CategoryEntity categoryEntity = new com.evbebex.guliguli.bean.home.CategoryEntity();
            identityCollection.put(reservation, categoryEntity);
            // The order must mirror write: name first, then id.
            categoryEntity.name = parcel.readString();
            categoryEntity.id = parcel.readInt();
            result = categoryEntity;
            identityCollection.put(identity, result);
            return result;
        } else if (identityCollection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else return (com.evbebex.guliguli.bean.home.CategoryEntity) identityCollection.get(identity);
    }

    /**
     * For example, writing the same instance twice with one collection emits its key, name and id
     * the first time and only the key the second time.
     */
    public static void write(final com.evbebex.guliguli.bean.home.CategoryEntity categoryEntity, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(categoryEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(categoryEntity));
            parcel.writeString(categoryEntity.name);
            parcel.writeInt(categoryEntity.id);
        }
    }

    /**
     * Zero reports that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.bean.home.CategoryEntity getParcel() {
        return categoryEntity$$0;
    }

    /**
     * Each call encodes independently, since it creates a new identity collection.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(categoryEntity$$0, parcel, flags, new IdentityCollection());
    }

}
