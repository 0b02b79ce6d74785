/*
 * Wraps a CommentExtendEntity so Android can pass it in a Parcel, flattening it to an identity
 * number followed by its images list. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand it to the static write or read. Those methods pass the same table on
 * to MediaEntity$$Parcelable, so nested objects share one identity table per parcel. read must
 * consume values in exactly the order write produced them.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CommentExtendEntity$$Parcelable implements Parcelable, ParcelWrapper<CommentExtendEntity> {

    /**
     * Rebuilds the wrapper from a parcel with a new IdentityCollection on each call, so identity
     * numbers only refer to objects within that one parcel.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.entity.CommentExtendEntity$$Parcelable> CREATOR = new Parcelable.Creator<CommentExtendEntity$$Parcelable>() {
        @Override
        public CommentExtendEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CommentExtendEntity$$Parcelable(CommentExtendEntity$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public CommentExtendEntity$$Parcelable[] newArray(int size) {
            return new CommentExtendEntity$$Parcelable[size];
        }
    };
    private CommentExtendEntity commentExtendEntity$$0;

    public CommentExtendEntity$$Parcelable(CommentExtendEntity commentExtendEntity$$0) {
        this.commentExtendEntity$$0 = commentExtendEntity$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        CommentExtendEntity$$Parcelable.write(commentExtendEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the entity's identity first. An entity already recorded in the table is written as
     * that number alone, so an instance that repeats within one parcel is not written twice.
     */
    public static void write(CommentExtendEntity commentExtendEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(commentExtendEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(commentExtendEntity$$1);
            parcel$$1.writeInt(identity$$0);
            {
                List<MediaEntity> list$$0 = commentExtendEntity$$1.images;
                // A null list is marked with -1 and an empty one with 0, so read can tell them
                // apart. For two images the parcel holds the identity, then 2, then two media
                // records.
                if (list$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(list$$0.size());
                    for (MediaEntity mediaEntity$$0 : list$$0) {
                        MediaEntity$$Parcelable.write(mediaEntity$$0, parcel$$1, flags$$0, identityMap$$0);
                    }
                }
            }
        }
    }

    /**
     * Reads the identity that write put first. A known identity returns the instance already
     * built. One that is still only reserved means the object would be needed before it is
     * complete, which cannot be resolved and throws.
     */
    public static CommentExtendEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        CommentExtendEntity commentExtendEntity$$3;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            commentExtendEntity$$3 = (CommentExtendEntity) identityMap$$1.get(identity$$1);
        } else {
            int reservation$$0 = identityMap$$1.reserve();
            CommentExtendEntity commentExtendEntity$$2 = new CommentExtendEntity();
            // The new instance is registered before its images are read, so nested data that
            // repeats this identity gets the same object rather than a copy.
            identityMap$$1.put(reservation$$0, commentExtendEntity$$2);
            {
                ArrayList<MediaEntity> arrayList$$4;
                int int$$0 = parcel$$3.readInt();
                // Any negative count restores a null list, mirroring the -1 that write uses for
                // null.
                if (int$$0 < 0) {
                    arrayList$$4 = null;
                } else {
                    arrayList$$4 = new ArrayList<MediaEntity>(int$$0);
                    for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                        MediaEntity mediaEntity$$1 = MediaEntity$$Parcelable.read(parcel$$3, identityMap$$1);
                        arrayList$$4.add(mediaEntity$$1);
                    }
                }
                commentExtendEntity$$2.images = arrayList$$4;
            }
            identityMap$$1.put(identity$$1, commentExtendEntity$$2);
            return commentExtendEntity$$2;
        }
        return commentExtendEntity$$3;
    }

    @Override
    public CommentExtendEntity getParcel() {
        return commentExtendEntity$$0;
    }
}
