/*
 * Lets a token object travel through an Android Parcel by writing its five fields and rebuilding
 * them in the same order. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read. Those methods tag every object with an integer identity.
 * The first time an object appears, its identity is followed by its fields; a repeat writes only
 * the identity. This means read must consume fields in exactly the order write emits them.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeChatTokenEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.WeChatTokenEntity>
{

    /**
     * Android finds this static field by name to rebuild the wrapper on the receiving side;
     * createFromParcel reads the entity back and wraps it again.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable> CREATOR
            = new Parcelable.Creator<com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable>()
    {


        public com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable(com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable[] newArray(int size)
        {
            return new com.evbebex.guliguli.entity.WeChatTokenEntity$$Parcelable[size];
        }
    }
            ;

    /**
     * The entity that writeToParcel flattens and getParcel hands back.
     */
    private com.evbebex.guliguli.entity.WeChatTokenEntity weChatTokenEntity$$0;


    public WeChatTokenEntity$$Parcelable(com.evbebex.guliguli.entity.WeChatTokenEntity weChatTokenEntity$$2)
    {
        weChatTokenEntity$$0 = weChatTokenEntity$$2;
    }


    public int describeContents()
    {
        // Only ints and strings are written, never file descriptors, so no content flags are
        // reported.
        return 0;
    }


    public void writeToParcel(android.os.Parcel parcel$$0, int flags)
    {
        write(weChatTokenEntity$$0, parcel$$0, flags, new IdentityCollection());
    }


    public static void write(com.evbebex.guliguli.entity.WeChatTokenEntity weChatTokenEntity$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        // A result of -1 means this object has not yet been written with this IdentityCollection.
        int identity$$0 = identityMap$$0.getKey(weChatTokenEntity$$1);
        if (identity$$0 != (-1))
        {
            // A repeated object is written as its identity alone; read resolves it from the
            // objects it has already rebuilt.
            parcel$$1.writeInt(identity$$0);
        }
        else
        {
            // put assigns a new identity, which is written before the fields. The field order here
            // must match read exactly: expiresIn, openid, scope, accessToken, refreshToken.
            parcel$$1.writeInt(identityMap$$0.put(weChatTokenEntity$$1));
            parcel$$1.writeInt(weChatTokenEntity$$1.expiresIn);
            parcel$$1.writeString(weChatTokenEntity$$1.openid);
            parcel$$1.writeString(weChatTokenEntity$$1.scope);
            parcel$$1.writeString(weChatTokenEntity$$1.accessToken);
            parcel$$1.writeString(weChatTokenEntity$$1.refreshToken);
        }

    }


    public com.evbebex.guliguli.entity.WeChatTokenEntity getParcel()
    {
        return weChatTokenEntity$$0;
    }


    public static com.evbebex.guliguli.entity.WeChatTokenEntity read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2.readInt();
        // A known identity is a back-reference to an object that read has already handled.
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A reserved entry has no finished object yet, so the reference points back into an
            // object still being built.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (com.evbebex.guliguli.entity.WeChatTokenEntity) identityMap$$1.get(identity$$1);

        }
        // The empty object fills a reserved slot before any field is read.
        int key$$0 = identityMap$$1.reserve();
        com.evbebex.guliguli.entity.WeChatTokenEntity weChatTokenEntity$$3 = new com.evbebex.guliguli.entity.WeChatTokenEntity();
        identityMap$$1.put(key$$0, weChatTokenEntity$$3);
        weChatTokenEntity$$3.expiresIn = parcel$$2.readInt();
        weChatTokenEntity$$3.openid = parcel$$2.readString();
        weChatTokenEntity$$3.scope = parcel$$2.readString();
        weChatTokenEntity$$3.accessToken = parcel$$2.readString();
        weChatTokenEntity$$3.refreshToken = parcel$$2.readString();
        // Registering under the identity read from the parcel lets later back-references with that
        // same number return this instance.
        identityMap$$1.put(identity$$1, weChatTokenEntity$$3);
        return weChatTokenEntity$$3;
    }

}
