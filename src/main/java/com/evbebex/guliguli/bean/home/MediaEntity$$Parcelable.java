/*
 * Packs a MediaEntity's id, url and key into an Android Parcel and restores them. write and read
 * exchange an integer identity key first, so within one IdentityCollection a repeated instance is
 * stored once. writeToParcel and CREATOR start new collections.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MediaEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.MediaEntity> {

    /**
     * Android calls createFromParcel to rebuild the wrapper; it reads one entity with its own
     * empty identity collection.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable> CREATOR
            = new Creator<com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable>() {
        @Override
        public com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable createFromParcel(final Parcel parcel) {
            return new com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable[] newArray(final int size) {
            return new com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable[size];
        }
    };
    private com.evbebex.guliguli.bean.home.MediaEntity mediaEntity$$0;

    public MediaEntity$$Parcelable(final com.evbebex.guliguli.bean.home.MediaEntity mediaEntity) {
        mediaEntity$$0 = mediaEntity;
    }

    /**
     * Known keys return the instance already decoded. Keys that are only reserved throw because
     * that object is still being built. Unseen keys build a new MediaEntity.
     */
    public static com.evbebex.guliguli.bean.home.MediaEntity read(final Parcel parcel, final IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // Reserve a slot first so that a self-reference while reading is detected as a loop
            int reservation = identityCollection.reserve();
            com.evbebex.guliguli.bean.home.MediaEntity result;
            final com.evbebex.guliguli.bean.home.MediaEntity mediaEntity = new com.evbebex.guliguli.bean.home.MediaEntity();
            identityCollection.put(reservation, mediaEntity);
            // Reads follow write's order: int id, then url, then key. Reading url and key in the
            // other order would swap the two strings without error.
            mediaEntity.id = parcel.readInt();
            mediaEntity.url = parcel.readString();
            mediaEntity.key = parcel.readString();
            result = mediaEntity;
            // Storing under the parcel's key lets later references to it reuse this object.
            identityCollection.put(identity, result);
            return result;
        } else if (identityCollection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else return (com.evbebex.guliguli.bean.home.MediaEntity) identityCollection.get(identity);
    }

    public static void write(final com.evbebex.guliguli.bean.home.MediaEntity mediaEntity, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written in this pass; otherwise only the
        // existing key is emitted.
        int identity = identityCollection.getKey(mediaEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(mediaEntity));
            parcel.writeInt(mediaEntity.id);
            parcel.writeString(mediaEntity.url);
            parcel.writeString(mediaEntity.key);
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.bean.home.MediaEntity getParcel() {
        return mediaEntity$$0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(mediaEntity$$0, parcel, flags, new IdentityCollection());
    }
}
