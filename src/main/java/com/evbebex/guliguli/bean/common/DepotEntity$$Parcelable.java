/*
 * Wraps a DepotEntity so it can travel through an Android Parcel. writeToParcel hands the wrapped
 * entity to the static write, and CREATOR.createFromParcel passes the result of the static read to
 * the constructor. Each side starts its own IdentityCollection, so shared-instance tracking lasts
 * for a single top-level write or read. An entity goes into the parcel as an identity int and
 * then, the first time that instance is seen, six fields in a fixed order that read consumes in
 * the same order.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DepotEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.DepotEntity>
{

    /**
     * Parcel and Bundle find this public static field by name when rebuilding a
     * DepotEntity$$Parcelable, so it must keep this name and modifiers.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable > CREATOR =
        (new Creator<com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable>() {


        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.bean.common.DepotEntity$$Parcelable[size] ;
        }

    }
    );
    /**
     * Kept as the exact reference passed in, and getParcel hands back that same reference.
     */
    private com.evbebex.guliguli.bean.common.DepotEntity depotEntity$$1;

    public DepotEntity$$Parcelable(com.evbebex.guliguli.bean.common.DepotEntity depotEntity$$2) {
        depotEntity$$1 = depotEntity$$2;
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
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
        write(depotEntity$$1, parcel$$2, flags, (new IdentityCollection()));
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public com.evbebex.guliguli.bean.common.DepotEntity getParcel() {
        return depotEntity$$1;
    }

    @SuppressWarnings("unchecked")
    public static com.evbebex.guliguli.bean.common.DepotEntity read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
        // The leading int is the writer's identity key for this instance. A key already in the
        // collection means this instance was rebuilt earlier in the same read, and no field data
        // follows it in the parcel.
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } 
            return ((com.evbebex.guliguli.bean.common.DepotEntity) identityCollection$$1 .get(identity$$1));
        } 
        // A new slot is reserved and filled with the empty object before any field is read, so the
        // instance is registered while its fields are decoded.
        int nextId$$1 = (identityCollection$$1 .reserve());
        com.evbebex.guliguli.bean.common.DepotEntity depotEntity$$0 = new com.evbebex.guliguli.bean.common.DepotEntity();
        identityCollection$$1 .put(nextId$$1, depotEntity$$0);
        // The read order must match write exactly: createdAt, name, id, productTotal,
        // productDepotTotal, updatedAt. Swapping two reads of the same type would quietly put
        // values into the wrong fields.
        depotEntity$$0 .createdAt = (parcel$$3 .readString());
        depotEntity$$0 .name = (parcel$$3 .readString());
        depotEntity$$0 .id = (parcel$$3 .readInt());
        depotEntity$$0 .productTotal = (parcel$$3 .readInt());
        depotEntity$$0 .productDepotTotal = (parcel$$3 .readInt());
        depotEntity$$0 .updatedAt = (parcel$$3 .readString());
        // Also registers the object under the writer's key, so a later occurrence of that key
        // returns this same instance.
        identityCollection$$1 .put(identity$$1, depotEntity$$0);
        return depotEntity$$0;
    }

    @SuppressWarnings("unchecked")
    public static void write(com.evbebex.guliguli.bean.common.DepotEntity depotEntity$$0, Parcel parcel$$4, int flags$$4, IdentityCollection identityCollection$$2) {
        // getKey returns -1 for an instance not yet written into this collection. For example,
        // writing one entity twice with the same collection emits the key plus six fields the
        // first time and only the key the second time.
        int identity$$2 = identityCollection$$2 .getKey(depotEntity$$0);
        if (identity$$2 != -1) {
            parcel$$4 .writeInt(identity$$2);
        } else {
            parcel$$4 .writeInt((identityCollection$$2 .put(depotEntity$$0)));
            parcel$$4 .writeString(depotEntity$$0 .createdAt);
            parcel$$4 .writeString(depotEntity$$0 .name);
            parcel$$4 .writeInt(depotEntity$$0 .id);
            parcel$$4 .writeInt(depotEntity$$0 .productTotal);
            parcel$$4 .writeInt(depotEntity$$0 .productDepotTotal);
            parcel$$4 .writeString(depotEntity$$0 .updatedAt);
        } 
    }

}
