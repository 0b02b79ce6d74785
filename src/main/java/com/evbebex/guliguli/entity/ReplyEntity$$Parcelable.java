/*
 * Carries a ReplyEntity through an Android Parcel by wrapping it. writeToParcel calls the static
 * write with a fresh IdentityCollection, and CREATOR rebuilds the entity through the static read.
 * Only the content string is stored, so a first write in a pass produces an int key followed by
 * one string, and a repeat of the same object produces the key alone.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReplyEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.ReplyEntity>
{

    /**
     * The wrapped reply, set by the constructor and returned unchanged by getParcel.
     */
    private com.evbebex.guliguli.entity.ReplyEntity replyEntity$$0;
    public final static Parcelable.Creator<com.evbebex.guliguli.entity.ReplyEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.evbebex.guliguli.entity.ReplyEntity$$Parcelable>() {


        @Override
        public com.evbebex.guliguli.entity.ReplyEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new com.evbebex.guliguli.entity.ReplyEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.entity.ReplyEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.ReplyEntity$$Parcelable[size] ;
        }

    }
    ;

    public ReplyEntity$$Parcelable(com.evbebex.guliguli.entity.ReplyEntity replyEntity) {
        replyEntity$$0 = replyEntity;
    }

    @Override
    public com.evbebex.guliguli.entity.ReplyEntity getParcel() {
        return replyEntity$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(replyEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static com.evbebex.guliguli.entity.ReplyEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is reserved but not yet filled means the reply is still being built
            // higher up the stack, so the read stops with an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                ;
            }
            return ((com.evbebex.guliguli.entity.ReplyEntity) identityMap .get(identity));
        }

        // Reserving before reading content marks the reply as in progress while its own data is
        // being read.
        int reservation = identityMap .reserve();
        com.evbebex.guliguli.entity.ReplyEntity replyEntity = new com.evbebex.guliguli.entity.ReplyEntity();
        identityMap .put(reservation, replyEntity);
        // content may be null. writeString and readString carry null through, so a null reply text
        // comes back as null.
        replyEntity .content = parcel .readString();
        identityMap .put(identity, replyEntity);
        return replyEntity;
    }

    public static void write(com.evbebex.guliguli.entity.ReplyEntity replyEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(replyEntity);
        // For example, the first write of a reply gets a new key k and emits k followed by the
        // text. Writing the same object again with this map emits only k.
        if (identity != (- 0x00000001)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(replyEntity));
            parcel .writeString(replyEntity .content);
        }
    }

}
