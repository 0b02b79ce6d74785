/*
 * Copies a MessageEntity into and out of an Android Parcel so it can be passed through Intents or
 * Bundles. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the
 * static write or read, which move the nine fields directly in one fixed order. Every object is
 * preceded by an int identity, so an object seen earlier in the same collection is written as that
 * int alone and read back as the earlier instance. A field added or moved in write must be changed
 * the same way in read, or every later value lands in the wrong field.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageEntity$$Parcelable implements Parcelable, ParcelWrapper<MessageEntity> {
    /**
     * The wrapped entity: writeToParcel serializes it, and getParcel returns this same reference.
     */
    private MessageEntity messageEntity$$0;


    public MessageEntity$$Parcelable(MessageEntity messageEntity$$2) {
        this.messageEntity$$0 = messageEntity$$2;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(messageEntity$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(MessageEntity MessageEntity, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 when this object has not yet passed through this collection; otherwise
        // only the earlier identity is written and the fields are skipped.
        int identity$$6 = identityMap$$1.getKey(MessageEntity);
        if (identity$$6 != -1) {
            parcel$$4.writeInt(identity$$6);
        }
        else {
            int identity$$7 = identityMap$$1.put(MessageEntity);
            parcel$$4.writeInt(identity$$7);
            // This sequence of strings and ints is the wire format that read consumes slot by
            // slot; writeString accepts null, so unset strings round-trip as null.
            parcel$$4.writeString(MessageEntity.date);
            parcel$$4.writeString(MessageEntity.extend);
            parcel$$4.writeString(MessageEntity.image);
            parcel$$4.writeInt(MessageEntity.nation);
            parcel$$4.writeInt(MessageEntity.id);
            parcel$$4.writeString(MessageEntity.title);
            parcel$$4.writeString(MessageEntity.type);
            parcel$$4.writeString(MessageEntity.productName);
            parcel$$4.writeString(MessageEntity.url);
        }
    }

    public static MessageEntity read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$8 = parcel$$5.readInt();
        Object object$$1;
        // A known identity means the object already appeared in this parcel. A reserved one means
        // it is still being built, and that is reported as a loop rather than returning a
        // half-filled object.
        if (identityMap$$2.containsKey(identity$$8)) {
            if (identityMap$$2.isReserved(identity$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            object$$1 = identityMap$$2.get(identity$$8);
            return ((com.evbebex.guliguli.entity.MessageEntity)object$$1);
        }
        // The new instance is registered under a reserved key before its fields are read. At the
        // end it is also stored under the identity taken from the parcel, so later references to
        // that identity return this object.
        int identity$$9 = identityMap$$2.reserve();
        MessageEntity MessageEntity = new MessageEntity();
        identityMap$$2.put(identity$$9, MessageEntity);
        MessageEntity.date = parcel$$5.readString();
        MessageEntity.extend = parcel$$5.readString();
        MessageEntity.image = parcel$$5.readString();
        MessageEntity.nation = parcel$$5.readInt();
        MessageEntity.id = parcel$$5.readInt();
        MessageEntity.title = parcel$$5.readString();
        MessageEntity.type = parcel$$5.readString();
        MessageEntity.productName = parcel$$5.readString();
        MessageEntity.url = parcel$$5.readString();
        identityMap$$2.put(identity$$8, MessageEntity);
        return MessageEntity;
    }

    public MessageEntity getParcel() {
        return messageEntity$$0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper; each
     * createFromParcel call decodes with its own empty IdentityCollection.
     */
    public static final Parcelable.Creator<MessageEntity$$Parcelable> CREATOR = new Parcelable.Creator<MessageEntity$$Parcelable>() {


                public MessageEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
                    return new MessageEntity$$Parcelable(read(parcel$$1, new IdentityCollection()));
                }

                public MessageEntity$$Parcelable[] newArray(int size) {
                    return new MessageEntity$$Parcelable[size];
                }
    };

}
