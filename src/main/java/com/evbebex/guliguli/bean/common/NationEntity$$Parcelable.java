/*
 * Wraps a NationEntity so it can pass through an Android Parcel. writeToParcel delegates to the
 * static write, and CREATOR.createFromParcel delegates to the static read. Each uses its own new
 * IdentityCollection, so repeated instances are recognised only within one top-level operation.
 * The entity is written as an identity int, then, the first time that instance appears, its five
 * fields in a fixed order mirrored by read.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NationEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.NationEntity>
{

    /**
     * Parcel and Bundle find this public static field by name to rebuild a
     * NationEntity$$Parcelable.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<com.evbebex.guliguli.bean.common.NationEntity$$Parcelable > CREATOR =
        (new Creator<com.evbebex.guliguli.bean.common.NationEntity$$Parcelable>() {


        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.NationEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.evbebex.guliguli.bean.common.NationEntity$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.NationEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.bean.common.NationEntity$$Parcelable[size] ;
        }

    }
    );
    private com.evbebex.guliguli.bean.common.NationEntity nationEntity$$1;

    public NationEntity$$Parcelable(com.evbebex.guliguli.bean.common.NationEntity nationEntity$$2) {
        nationEntity$$1 = nationEntity$$2;
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public int describeContents() {
        // No file descriptors are included, so no content flags are set.
        return 0;
    }

    @SuppressWarnings({
        "all",
        "UnusedDeclaration",
        "ConstantConditions",
        "ConstantValueVariableUse",
        "UnusedAssignment",
        "StatementWithEmptyBody"
    })
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        write(nationEntity$$1, parcel$$2, flags, (new IdentityCollection()));
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public com.evbebex.guliguli.bean.common.NationEntity getParcel() {
        return nationEntity$$1;
    }

    @SuppressWarnings("unchecked")
    public static com.evbebex.guliguli.bean.common.NationEntity read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
        // The identity key comes first. If it has already been registered in this read, the
        // earlier object is returned and the parcel position stays after the key, because write
        // emitted nothing further for a repeat.
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } 
            return ((com.evbebex.guliguli.bean.common.NationEntity) identityCollection$$1 .get(identity$$1));
        } 
        // The slot is reserved and holds the new object before its fields are read.
        int nextId$$1 = (identityCollection$$1 .reserve());
        com.evbebex.guliguli.bean.common.NationEntity nationEntity$$0 = new com.evbebex.guliguli.bean.common.NationEntity();
        identityCollection$$1 .put(nextId$$1, nationEntity$$0);
        // The read order must mirror write: image, createdAt, name, id, updatedAt. Three strings
        // come before the int, so misordering the string reads would swap text fields without
        // failing.
        nationEntity$$0 .image = (parcel$$3 .readString());
        nationEntity$$0 .createdAt = (parcel$$3 .readString());
        nationEntity$$0 .name = (parcel$$3 .readString());
        nationEntity$$0 .id = (parcel$$3 .readInt());
        nationEntity$$0 .updatedAt = (parcel$$3 .readString());
        // Registers the object under the writer's key, so any later occurrence of that key yields
        // this instance.
        identityCollection$$1 .put(identity$$1, nationEntity$$0);
        return nationEntity$$0;
    }

    @SuppressWarnings("unchecked")
    public static void write(com.evbebex.guliguli.bean.common.NationEntity nationEntity$$0, Parcel parcel$$4, int flags$$4, IdentityCollection identityCollection$$2) {
        // A result of -1 means this instance has not been written with this collection. Example:
        // on the first write it becomes a key plus five fields, and on a second write of the same
        // instance it is the key alone.
        int identity$$2 = identityCollection$$2 .getKey(nationEntity$$0);
        if (identity$$2 != -1) {
            parcel$$4 .writeInt(identity$$2);
        } else {
            parcel$$4 .writeInt((identityCollection$$2 .put(nationEntity$$0)));
            parcel$$4 .writeString(nationEntity$$0 .image);
            parcel$$4 .writeString(nationEntity$$0 .createdAt);
            parcel$$4 .writeString(nationEntity$$0 .name);
            parcel$$4 .writeInt(nationEntity$$0 .id);
            parcel$$4 .writeString(nationEntity$$0 .updatedAt);
        } 
    }

}
