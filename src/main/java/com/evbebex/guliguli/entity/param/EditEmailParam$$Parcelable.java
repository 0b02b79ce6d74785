/*
 * Serializes an EditEmailParam into an Android Parcel and back. The wrapper keeps one instance.
 * writeToParcel and the CREATOR each create a new IdentityCollection and delegate to the static
 * write and read. write emits an identity int, then password, code, type and email. read consumes
 * that layout in the same order and returns a shared instance when an identity repeats within one
 * pass.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EditEmailParam$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.EditEmailParam>
{

    /**
     * Held instance; writeToParcel serializes it and getParcel exposes it.
     */
    private com.evbebex.guliguli.entity.param.EditEmailParam editEmailParam$$0;

    /**
     * Each createFromParcel starts decoding from an empty identity table, so no objects are shared
     * across separate parcels.
     */
    public final static Parcelable.Creator<com.evbebex.guliguli.entity.param.EditEmailParam$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.param.EditEmailParam$$Parcelable>() {


        public com.evbebex.guliguli.entity.param.EditEmailParam$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new com.evbebex.guliguli.entity.param.EditEmailParam$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public com.evbebex.guliguli.entity.param.EditEmailParam$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.param.EditEmailParam$$Parcelable[size] ;
        }

    }
    ;

    public EditEmailParam$$Parcelable(com.evbebex.guliguli.entity.param.EditEmailParam editEmailParam$$2) {
        editEmailParam$$0 = editEmailParam$$2;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        write(editEmailParam$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.EditEmailParam editEmailParam$$1, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey (editEmailParam$$1 );

        // A key other than -1 means the object was already written with this collection, so just
        // its key is recorded.
        if ((identity$$1 !=  -1  )) {
            parcel$$4 .writeInt ( identity$$1 );
        } else {
            identity$$1 = (identityMap$$1 .put (editEmailParam$$1 ));
            parcel$$4 .writeInt ( identity$$1 );

            // Field order here (password, code, type, email) is the wire layout; read must use the
            // same sequence, and adding a field means adding it at the matching spot in both
            // methods.
            parcel$$4 .writeString (editEmailParam$$1 .password);

            parcel$$4 .writeString (editEmailParam$$1 .code);

            parcel$$4 .writeString (editEmailParam$$1 .type);

            parcel$$4 .writeString (editEmailParam$$1 .email);

        }
    }

    public com.evbebex.guliguli.entity.param.EditEmailParam getParcel() {
        return editEmailParam$$0;
    }

    public static com.evbebex.guliguli.entity.param.EditEmailParam read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$5 .readInt();
        // Known identities are either finished objects, which are returned as is, or reserved ones
        // still being decoded, which abort with an exception.
        if ((identityMap$$2 .containsKey (identity$$2 ))) {
            if ((identityMap$$2 .isReserved (identity$$2 ))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else     {
                return ((com.evbebex.guliguli.entity.param.EditEmailParam)identityMap$$2 .get (identity$$2 ));
            }
        } else {
            // The reserve-then-put pairing marks the new object as in progress until all four
            // strings are assigned.
            int key$$1 = identityMap$$2 .reserve();
            com.evbebex.guliguli.entity.param.EditEmailParam editEmailParam$$3 = new com.evbebex.guliguli.entity.param.EditEmailParam();
            identityMap$$2 .put (key$$1, editEmailParam$$3 );
            String password = parcel$$5 .readString();
            editEmailParam$$3 .password = password;
            String code = parcel$$5 .readString();
            editEmailParam$$3 .code = code;
            String type = parcel$$5 .readString();
            editEmailParam$$3 .type = type;
            String email = parcel$$5 .readString();
            editEmailParam$$3 .email = email;
            // Re-keying under the identity read from the stream makes the finished object
            // available to later references in this pass.
            identityMap$$2 .put (identity$$2 ,editEmailParam$$3 );
            return editEmailParam$$3 ;
        }
    }

}
