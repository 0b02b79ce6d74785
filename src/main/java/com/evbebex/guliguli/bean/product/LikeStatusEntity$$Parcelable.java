/*
 * Wraps a LikeStatusEntity so Android can carry it in a Parcel, writing its id and userId as two
 * ints. Both write and read take an IdentityCollection. An instance already recorded in it is
 * written as just its key, and a key already seen on reading returns the stored instance.
 * writeToParcel and CREATOR each start a fresh collection, so this sharing holds only within one
 * parcel operation. read must consume values in exactly the order write produced them.
 */
package com.evbebex.guliguli.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LikeStatusEntity$$Parcelable implements Parcelable, ParcelWrapper<LikeStatusEntity> {

    private LikeStatusEntity likeStatusEntity$$0;

    public LikeStatusEntity$$Parcelable(LikeStatusEntity likeStatusEntity$$2) {
        likeStatusEntity$$0 = likeStatusEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(likeStatusEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Example: an entity with id 5 and userId 9 that is not yet in the collection writes a new
     * key, then 5, then 9. Writing the same instance again into that collection writes only its
     * key.
     */
    public static void write(LikeStatusEntity likeStatusEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(likeStatusEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(likeStatusEntity$$1));
            parcel$$1.writeInt(likeStatusEntity$$1.id);
            parcel$$1.writeInt(likeStatusEntity$$1.userId);
        }
    }

    @Override
    public LikeStatusEntity getParcel() {
        return likeStatusEntity$$0;
    }

    /**
     * Android looks up this static field by name to rebuild the wrapper on the reading side.
     */
    public static final Parcelable.Creator<LikeStatusEntity$$Parcelable> CREATOR = new Creator<LikeStatusEntity$$Parcelable>() {
        @Override
        public LikeStatusEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new LikeStatusEntity$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public LikeStatusEntity$$Parcelable[] newArray(int size) {
            return new LikeStatusEntity$$Parcelable[size];
        }
    };

    /**
     * The new instance is registered under a reserved key before its fields are read, and under
     * the parcel's key afterwards. If isReserved reports a found key, the read ends with
     * ParcelerRuntimeException instead of returning an instance.
     */
    public static LikeStatusEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LikeStatusEntity) identityMap$$1.get(identity$$1);
        } else {
            int identity$$2 = identityMap$$1.reserve();
            LikeStatusEntity likeStatusEntity$$3 = new LikeStatusEntity();
            identityMap$$1.put(identity$$2, likeStatusEntity$$3);
            likeStatusEntity$$3.id = parcel$$3.readInt();
            likeStatusEntity$$3.userId = parcel$$3.readInt();
            identityMap$$1.put(identity$$1, likeStatusEntity$$3);
            return likeStatusEntity$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
