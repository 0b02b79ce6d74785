/*
 * Lets a user profile travel through an Android Parcel by writing eight scalar fields and then the
 * privilege list, and rebuilding them in that same order. writeToParcel and the CREATOR each start
 * a fresh IdentityCollection for the static write and read. Those methods give every object an
 * integer identity. A first occurrence writes the identity and then the fields; a repeat writes
 * only the identity. Because of this, any change to the field order in write must be made in read
 * as well.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeChatUserEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.WeChatUserEntity>
{

    /**
     * Android looks up this static field by name; createFromParcel rebuilds the entity through
     * read and wraps it again.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable> CREATOR
            = new Parcelable.Creator<com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable>()
    {


        public com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable(com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable[] newArray(int size)
        {
            return new com.evbebex.guliguli.entity.WeChatUserEntity$$Parcelable[size];
        }
    }
            ;

    /**
     * The profile that writeToParcel flattens and getParcel returns.
     */
    private com.evbebex.guliguli.entity.WeChatUserEntity weChatUserEntity$$0;


    public WeChatUserEntity$$Parcelable(com.evbebex.guliguli.entity.WeChatUserEntity weChatUserEntity$$2)
    {
        weChatUserEntity$$0 = weChatUserEntity$$2;
    }


    public int describeContents()
    {
        // Only ints and strings are written, so no special content flags are reported.
        return 0;
    }


    public void writeToParcel(android.os.Parcel parcel$$0, int flags)
    {
        write(weChatUserEntity$$0, parcel$$0, flags, new IdentityCollection());
    }


    public static void write(com.evbebex.guliguli.entity.WeChatUserEntity weChatUserEntity$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        // A result of -1 means this IdentityCollection has not yet seen the object.
        int identity$$0 = identityMap$$0.getKey(weChatUserEntity$$1);
        if (identity$$0 != (-1))
        {
            // A repeated object becomes only its identity number; read maps it back to the
            // instance it already built.
            parcel$$1.writeInt(identity$$0);
        }
        else
        {
            // A new identity is assigned and written ahead of the fields, which follow in the
            // order read expects.
            parcel$$1.writeInt(identityMap$$0.put(weChatUserEntity$$1));
            parcel$$1.writeString(weChatUserEntity$$1.country);
            parcel$$1.writeString(weChatUserEntity$$1.unionid);
            parcel$$1.writeString(weChatUserEntity$$1.province);
            parcel$$1.writeString(weChatUserEntity$$1.city);
            parcel$$1.writeString(weChatUserEntity$$1.openid);
            parcel$$1.writeInt(weChatUserEntity$$1.sex);
            parcel$$1.writeString(weChatUserEntity$$1.nickname);
            parcel$$1.writeString(weChatUserEntity$$1.headimgurl);
            // A null list is written as length -1 so read can restore null rather than an empty
            // list. For example, ["a","b"] writes 2, "a", "b", while an empty list writes 0 and
            // reads back as an empty ArrayList.
            if (weChatUserEntity$$1.privilege == null)
            {
                parcel$$1.writeInt(-1);
            }
            else
            {
                parcel$$1.writeInt(weChatUserEntity$$1.privilege.size());
                java.util.Iterator<java.lang.String> iter$$0 = weChatUserEntity$$1.privilege.iterator();
                while (iter$$0.hasNext())
                {
                    parcel$$1.writeString(iter$$0.next());
                }

            }

        }

    }


    public com.evbebex.guliguli.entity.WeChatUserEntity getParcel()
    {
        return weChatUserEntity$$0;
    }


    public static com.evbebex.guliguli.entity.WeChatUserEntity read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2.readInt();
        // A known identity refers back to an object already handled in this read.
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A reserved identity has no finished object yet, so the reference loops into an
            // object still under construction.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (com.evbebex.guliguli.entity.WeChatUserEntity) identityMap$$1.get(identity$$1);

        }
        // The slot is reserved and filled with the empty object before any field is read.
        int key$$0 = identityMap$$1.reserve();
        com.evbebex.guliguli.entity.WeChatUserEntity weChatUserEntity$$3 = new com.evbebex.guliguli.entity.WeChatUserEntity();
        identityMap$$1.put(key$$0, weChatUserEntity$$3);
        weChatUserEntity$$3.country = parcel$$2.readString();
        weChatUserEntity$$3.unionid = parcel$$2.readString();
        weChatUserEntity$$3.province = parcel$$2.readString();
        weChatUserEntity$$3.city = parcel$$2.readString();
        weChatUserEntity$$3.openid = parcel$$2.readString();
        weChatUserEntity$$3.sex = parcel$$2.readInt();
        weChatUserEntity$$3.nickname = parcel$$2.readString();
        weChatUserEntity$$3.headimgurl = parcel$$2.readString();
        int size$$0 = parcel$$2.readInt();
        java.util.List<java.lang.String> list$$0;
        // Any negative size, not only -1, yields a null list.
        if (size$$0 < 0)
        {
            list$$0 = null;
        }
        else
        {
            // The list is presized to the written count, which matches the number of strings that
            // follow.
            list$$0 = new java.util.ArrayList<java.lang.String>(size$$0);
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++)
            {
                list$$0.add(parcel$$2.readString());
            }

        }
        weChatUserEntity$$3.privilege = list$$0;
        // Registering under the parcel's identity lets later back-references with that number
        // resolve to this instance.
        identityMap$$1.put(identity$$1, weChatUserEntity$$3);
        return weChatUserEntity$$3;
    }

}
