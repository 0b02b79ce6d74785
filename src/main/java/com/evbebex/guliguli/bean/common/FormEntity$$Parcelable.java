/*
 * Wraps a FormEntity for transport in an Android Parcel. writeToParcel calls the static write, and
 * CREATOR.createFromParcel calls the static read, each with a new IdentityCollection for that
 * single operation. The parcel holds an identity int and, for the first occurrence of an instance,
 * four strings and one int in an order that write and read share.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FormEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.FormEntity>
{

    /**
     * Android resolves this public static field by name when it rebuilds a FormEntity$$Parcelable.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<com.evbebex.guliguli.bean.common.FormEntity$$Parcelable > CREATOR =
        (new Creator<com.evbebex.guliguli.bean.common.FormEntity$$Parcelable>() {


        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.FormEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.evbebex.guliguli.bean.common.FormEntity$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        @SuppressWarnings({
            "unchecked",
            "UnusedDeclaration"
        })
        public com.evbebex.guliguli.bean.common.FormEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.bean.common.FormEntity$$Parcelable[size] ;
        }

    }
    );
    private com.evbebex.guliguli.bean.common.FormEntity formEntity$$1;

    public FormEntity$$Parcelable(com.evbebex.guliguli.bean.common.FormEntity formEntity$$2) {
        formEntity$$1 = formEntity$$2;
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public int describeContents() {
        // Zero, because no file descriptors go into the parcel.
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
        write(formEntity$$1, parcel$$2, flags, (new IdentityCollection()));
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    public com.evbebex.guliguli.bean.common.FormEntity getParcel() {
        return formEntity$$1;
    }

    @SuppressWarnings("unchecked")
    public static com.evbebex.guliguli.bean.common.FormEntity read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
        // A known key means the instance was already rebuilt in this read, and the parcel holds
        // only the key, with no fields after it.
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } 
            return ((com.evbebex.guliguli.bean.common.FormEntity) identityCollection$$1 .get(identity$$1));
        } 
        // Reserves and fills a slot with the empty object before its fields are read.
        int nextId$$1 = (identityCollection$$1 .reserve());
        com.evbebex.guliguli.bean.common.FormEntity formEntity$$0 = new com.evbebex.guliguli.bean.common.FormEntity();
        identityCollection$$1 .put(nextId$$1, formEntity$$0);
        // The order here is OSSAccessKeyId, signature, successActionStatus, policy, token. It
        // differs from the declaration order in FormEntity, so only write's order matters. A
        // mismatch between two string reads would swap values without any error.
        formEntity$$0 .OSSAccessKeyId = (parcel$$3 .readString());
        formEntity$$0 .signature = (parcel$$3 .readString());
        formEntity$$0 .successActionStatus = (parcel$$3 .readInt());
        formEntity$$0 .policy = (parcel$$3 .readString());
        formEntity$$0 .token = (parcel$$3 .readString());
        // Also stores the instance under the writer's key so that later references to it resolve
        // to this object.
        identityCollection$$1 .put(identity$$1, formEntity$$0);
        return formEntity$$0;
    }

    @SuppressWarnings("unchecked")
    public static void write(com.evbebex.guliguli.bean.common.FormEntity formEntity$$0, Parcel parcel$$4, int flags$$4, IdentityCollection identityCollection$$2) {
        // -1 marks an instance not yet written in this collection. On that first write it gets a
        // key followed by its fields, and on any repeat only the key is written.
        int identity$$2 = identityCollection$$2 .getKey(formEntity$$0);
        if (identity$$2 != -1) {
            parcel$$4 .writeInt(identity$$2);
        } else {
            parcel$$4 .writeInt((identityCollection$$2 .put(formEntity$$0)));
            parcel$$4 .writeString(formEntity$$0 .OSSAccessKeyId);
            parcel$$4 .writeString(formEntity$$0 .signature);
            parcel$$4 .writeInt(formEntity$$0 .successActionStatus);
            parcel$$4 .writeString(formEntity$$0 .policy);
            parcel$$4 .writeString(formEntity$$0 .token);
        } 
    }

}
