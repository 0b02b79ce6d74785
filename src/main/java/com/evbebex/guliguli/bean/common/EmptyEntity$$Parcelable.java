/*
 * Wraps an EmptyEntity so it can cross an Android Parcel. writeToParcel delegates to the static
 * write, and CREATOR.createFromParcel delegates to the static read, each with a fresh
 * IdentityCollection. In the parcel the entity is an identity int, followed by its one int field
 * only the first time that instance is written.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EmptyEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.EmptyEntity>
{

    /**
     * Android looks up this public static field by name when rebuilding an EmptyEntity$$Parcelable
     * from a parcel.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable > CREATOR =
        (new Creator<com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable>() {


        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable[size] ;
        }

    }
    );
    private com.evbebex.guliguli.bean.common.EmptyEntity emptyEntity$$1;

    public EmptyEntity$$Parcelable(com.evbebex.guliguli.bean.common.EmptyEntity emptyEntity$$2) {
        emptyEntity$$1 = emptyEntity$$2;
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public int describeContents() {
        // No file descriptors are written, so the content bitmask is zero.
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
        write(emptyEntity$$1, parcel$$2, flags, (new IdentityCollection()));
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public com.evbebex.guliguli.bean.common.EmptyEntity getParcel() {
        return emptyEntity$$1;
    }

    @SuppressWarnings("unchecked")
    public static com.evbebex.guliguli.bean.common.EmptyEntity read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
        // If this key has already been seen in the current read, the earlier instance is returned
        // and no field data is consumed.
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } 
            return ((com.evbebex.guliguli.bean.common.EmptyEntity) identityCollection$$1 .get(identity$$1));
        } 
        // The slot is reserved and filled before the field is read, so the object is registered
        // while it is still being built.
        int nextId$$1 = (identityCollection$$1 .reserve());
        com.evbebex.guliguli.bean.common.EmptyEntity emptyEntity$$0 = new com.evbebex.guliguli.bean.common.EmptyEntity();
        identityCollection$$1 .put(nextId$$1, emptyEntity$$0);
        // This is the only field, so read and write each handle exactly one int after the key. A
        // new field in EmptyEntity needs matching lines in both methods, in the same position.
        emptyEntity$$0 .id = (parcel$$3 .readInt());
        // Maps the writer's key to this instance so that repeated references resolve to it.
        identityCollection$$1 .put(identity$$1, emptyEntity$$0);
        return emptyEntity$$0;
    }

    @SuppressWarnings("unchecked")
    public static void write(com.evbebex.guliguli.bean.common.EmptyEntity emptyEntity$$0, Parcel parcel$$4, int flags$$4, IdentityCollection identityCollection$$2) {
        // A result of -1 means the instance is new to this collection, so it is assigned a key and
        // its field is written in full.
        int identity$$2 = identityCollection$$2 .getKey(emptyEntity$$0);
        if (identity$$2 != -1) {
            parcel$$4 .writeInt(identity$$2);
        } else {
            parcel$$4 .writeInt((identityCollection$$2 .put(emptyEntity$$0)));
            parcel$$4 .writeInt(emptyEntity$$0 .id);
        } 
    }

}
