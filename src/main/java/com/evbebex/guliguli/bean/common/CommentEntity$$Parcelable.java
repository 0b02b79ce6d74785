/*
 * Wraps a CommentEntity so it can travel in an Android Parcel. It flattens the entity and its
 * nested extend, media, reply and user objects into a fixed sequence of values, then rebuilds them
 * in the same sequence. Both directions pass one IdentityCollection through every nested read and
 * write, so an object met again in the same graph is written only as its integer identity. Android
 * calls writeToParcel on the sending side and CREATOR.createFromParcel on the receiving side, and
 * each of these starts its own collection.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable;
import com.evbebex.guliguli.entity.CommentExtendEntity$$Parcelable;
import com.evbebex.guliguli.entity.ReplyEntity$$Parcelable;
import com.evbebex.guliguli.entity.UserEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CommentEntity$$Parcelable
    implements Parcelable, ParcelWrapper<CommentEntity>
{

    /**
     * Holds the wrapped entity given to the constructor; getParcel returns it unchanged.
     */
    private CommentEntity commentEntity;
    /**
     * Android's Parcelable contract looks up this static creator to rebuild instances. Each
     * rebuild starts with a fresh IdentityCollection, so identities are only shared within one
     * parcel.
     */
    public final static Creator<CommentEntity$$Parcelable> CREATOR = new Creator<CommentEntity$$Parcelable>() {


        @Override
        public CommentEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new CommentEntity$$Parcelable(CommentEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CommentEntity$$Parcelable[] newArray(int size) {
            return new CommentEntity$$Parcelable[size] ;
        }

    }
    ;

    public CommentEntity$$Parcelable(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    @Override
    public CommentEntity getParcel() {
        return commentEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(commentEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads one CommentEntity at the parcel's current position. The leading int is an identity. If
     * the collection already holds it, the earlier instance is returned. If that identity is still
     * only reserved, a ParcelerRuntimeException is thrown instead of continuing.
     */
    public static CommentEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CommentEntity) identityCollection.get(identity));
        } else {
            // The empty instance is stored under a freshly reserved key before any nested read.
            // Once every field is filled, it is stored again under the identity read from the
            // parcel.
            int key = identityCollection.reserve();
            CommentEntity commentEntity = new CommentEntity();
            identityCollection.put(key, commentEntity);
            // Fields must be read in exactly the order write emits them: extend, createdAt,
            // medias, stockName, rate, replyEntity, id, user, content. Reordering either side
            // misaligns every value that follows.
            commentEntity.extend = CommentExtendEntity$$Parcelable.read(parcel, identityCollection);
            commentEntity.createdAt = parcel.readString();
            int size = parcel.readInt();
            ArrayList<MediaEntity> medias = null;
            // A negative count restores a null list, so null and empty stay distinct after the
            // round trip. For example, -1 gives null and 0 gives an empty ArrayList.
            if (size < 0) {
                medias = null;
            } else {
                medias = new ArrayList<MediaEntity>(size);
                for (int i1 = 0; i1 < size; i1 ++) {
                    medias.add(MediaEntity$$Parcelable.read(parcel, identityCollection));
                }
            }
            commentEntity.medias = medias;
            commentEntity.stockName = parcel.readString();
            commentEntity.rate = parcel.readString();
            commentEntity.replyEntity = ReplyEntity$$Parcelable.read(parcel, identityCollection);
            commentEntity.id = parcel.readInt();
            commentEntity.user = UserEntity$$Parcelable.read(parcel, identityCollection);
            commentEntity.content = parcel.readString();
            identityCollection.put(identity, commentEntity);
            return commentEntity;
        }
    }

    /**
     * Writes the entity's identity first. getKey returns -1 for an instance not yet written
     * through this collection; that instance is registered and written in full. Any other value
     * means it was already written, so only that identity goes out and the reader resolves it from
     * its own collection.
     */
    public static void write(CommentEntity commentEntity, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(commentEntity);
        if (identity!= -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(commentEntity));
            CommentExtendEntity$$Parcelable.write(commentEntity.extend, parcel, flags, identityCollection);
            parcel.writeString(commentEntity.createdAt);
            // A null list is written as count -1. A list of two medias is written as 2, followed
            // by two nested media records.
            if (commentEntity.medias == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(commentEntity.medias.size());
                for (MediaEntity media: commentEntity.medias) {
                    MediaEntity$$Parcelable.write(media, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(commentEntity.stockName);
            parcel.writeString(commentEntity.rate);
            ReplyEntity$$Parcelable.write(commentEntity.replyEntity, parcel, flags, identityCollection);
            parcel.writeInt(commentEntity.id);
            UserEntity$$Parcelable.write(commentEntity.user, parcel, flags, identityCollection);
            parcel.writeString(commentEntity.content);
        }
    }

    /**
     * Returns 0, flagging no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return  0;
    }

}
