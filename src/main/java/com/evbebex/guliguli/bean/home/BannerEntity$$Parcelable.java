/*
 * Wraps a BannerEntity so it can travel in an Android Parcel, writing its six fields in a fixed
 * order and reading them back in that same order. The static write and read methods carry an
 * IdentityCollection, so an instance already seen in the current pass is written or read as just
 * its integer key. writeToParcel and CREATOR each start a new collection, while other wrappers can
 * call write and read directly to share one.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BannerEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.BannerEntity> {

    /**
     * Android looks up this static field to rebuild the wrapper; each createFromParcel call
     * decodes one entity with a fresh identity collection, so no instances are shared across
     * separate top-level reads.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.bean.home.BannerEntity$$Parcelable> CREATOR
            = new Creator<com.evbebex.guliguli.bean.home.BannerEntity$$Parcelable>() {
        @Override
        public com.evbebex.guliguli.bean.home.BannerEntity$$Parcelable createFromParcel(final Parcel parcel) {
            return new com.evbebex.guliguli.bean.home.BannerEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.bean.home.BannerEntity$$Parcelable[] newArray(final int size) {
            return new com.evbebex.guliguli.bean.home.BannerEntity$$Parcelable[size];
        }
    };
    private com.evbebex.guliguli.bean.home.BannerEntity bannerEntity$$0;

    public BannerEntity$$Parcelable(final com.evbebex.guliguli.bean.home.BannerEntity bannerEntity) {
        bannerEntity$$0 = bannerEntity;
    }

    /**
     * Reads the identity key first. An unseen key builds a new entity. A key that is still only
     * reserved means the entity is being built higher up the call chain, so it throws. Any other
     * known key returns the instance already decoded.
     */
    public static com.evbebex.guliguli.bean.home.BannerEntity read(final Parcel parcel, final IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // Reserve a slot first so that a self-reference while reading is detected as a loop
            int reservation = identityCollection.reserve();
            com.evbebex.guliguli.bean.home.BannerEntity result;
            final com.evbebex.guliguli.bean.home.BannerEntity bannerEntity = new com.evbebex.guliguli.bean.home.BannerEntity();
            identityCollection.put(reservation, bannerEntity);
            // These reads must match write's order exactly: jumpType, image, topicId, productId,
            // sortOrder, id. Swapping two int fields would silently exchange their values rather
            // than fail.
            bannerEntity.jumpType = parcel.readInt();
            bannerEntity.image = parcel.readString();
            bannerEntity.topicId = parcel.readInt();
            bannerEntity.productId = parcel.readInt();
            bannerEntity.sortOrder = parcel.readInt();
            bannerEntity.id = parcel.readInt();
            result = bannerEntity;
            // Registering under the key read from the parcel lets a later reference to the same
            // key return this instance.
            identityCollection.put(identity, result);
            return result;
        } else if (identityCollection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else return (com.evbebex.guliguli.bean.home.BannerEntity) identityCollection.get(identity);
    }

    public static void write(final com.evbebex.guliguli.bean.home.BannerEntity bannerEntity, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(bannerEntity);
        // getKey gives -1 for an instance not yet in the collection. A first occurrence gets a new
        // key from put, followed by its fields; a repeat writes only its existing key.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(bannerEntity));
            parcel.writeInt(bannerEntity.jumpType);
            parcel.writeString(bannerEntity.image);
            parcel.writeInt(bannerEntity.topicId);
            parcel.writeInt(bannerEntity.productId);
            parcel.writeInt(bannerEntity.sortOrder);
            parcel.writeInt(bannerEntity.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.bean.home.BannerEntity getParcel() {
        return bannerEntity$$0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(bannerEntity$$0, parcel, flags, new IdentityCollection());
    }
}
