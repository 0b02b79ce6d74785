/*
 * Lets a CityEntity and its whole tree of children travel through an Android Parcel. write emits
 * the key, the children, name, pid and id, and each child goes through write again. read mirrors
 * that order recursively, so the call depth follows the depth of the tree. One IdentityCollection
 * is shared across the entire tree: a node that shows up twice goes out as only its key and is
 * rebuilt as the same object. A new collection starts with each writeToParcel and each
 * createFromParcel.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CityEntity$$Parcelable
        implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.CityEntity> {

    /**
     * createFromParcel starts from an empty IdentityCollection, so keys from other parcels never
     * apply.
     */
    public static final Creator<com.evbebex.guliguli.bean.common.CityEntity$$Parcelable> CREATOR =
            new Creator<CityEntity$$Parcelable>() {
                @Override
                public CityEntity$$Parcelable createFromParcel(Parcel parcel) {
                    return new CityEntity$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public CityEntity$$Parcelable[] newArray(int i) {
                    return new CityEntity$$Parcelable[i];
                }
            };
    private com.evbebex.guliguli.bean.common.CityEntity cityEntity$$0;

    public CityEntity$$Parcelable(
            com.evbebex.guliguli.bean.common.CityEntity cityEntity) {
        cityEntity$$0 = cityEntity;
    }

    /**
     * Returns the stored instance for a known key; otherwise it builds a new CityEntity, reading
     * its child list before name, pid and id.
     */
    public static com.evbebex.guliguli.bean.common.CityEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is present but only reserved belongs to a node still being read, so the
            // read throws rather than return an unfinished node.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.bean.common.CityEntity)
                    identityCollection.get(identity);
        } else {
            // The new node sits under a reserved key while its children are read, and it moves to
            // its parcel key only at the end.
            int reservedIdentity = identityCollection.reserve();
            com.evbebex.guliguli.bean.common.CityEntity
                    cityEntity =
                    new com.evbebex.guliguli.bean.common.CityEntity();
            identityCollection.put(reservedIdentity, cityEntity);
            // A negative size marks a null list
            int childCount = parcel.readInt();
            ArrayList<com.evbebex.guliguli.bean.common.CityEntity>
                    children =
                    childCount < 0 ? null : new ArrayList<com.evbebex.guliguli.bean.common.CityEntity>(childCount);
            // For -1 the loop does not run, so nothing is ever added to the null list.
            for (int index = 0; index < childCount; index++) {
                com.evbebex.guliguli.bean.common.CityEntity
                        child =
                        com.evbebex.guliguli.bean.common.CityEntity$$Parcelable
                                .read(parcel, identityCollection);
                children
                        .add(child);
            }
            cityEntity.children = children;
            cityEntity.name = parcel.readString();
            cityEntity.pid = parcel.readInt();
            cityEntity.id = parcel.readInt();
            // From here on, later references to this key resolve to this node.
            identityCollection.put(identity, cityEntity);
            return cityEntity;
        }
    }

    /**
     * getKey returns -1 for an unseen node, which then gets a fresh key before its children are
     * written; a node already keyed writes only that key.
     */
    public static void write(com.evbebex.guliguli.bean.common.CityEntity cityEntity,
                             Parcel parcel, int flags, IdentityCollection
                                     identityCollection) {
        int identity = identityCollection.getKey(cityEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(cityEntity));
            // -1 marks a null list, and the size written here tells read how many children to
            // expect.
            if (cityEntity.children == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cityEntity.children.size());
                for (com.evbebex.guliguli.bean.common.CityEntity
                        child : cityEntity.children) {
                    // Recursion goes through this same write with the shared collection, so a node
                    // listed twice in a tree writes its fields only once.
                    write(child, parcel, flags,
                            identityCollection);
                }
            }
            parcel.writeString(cityEntity.name);
            parcel.writeInt(cityEntity.pid);
            parcel.writeInt(cityEntity.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write numbers its keys from a fresh collection.
        write(cityEntity$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public com.evbebex.guliguli.bean.common.CityEntity getParcel() {
        return cityEntity$$0;
    }
}
