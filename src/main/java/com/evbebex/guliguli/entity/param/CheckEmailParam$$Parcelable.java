/*
 * Carries a CheckEmailParam across an Android Parcel. writeToParcel and the CREATOR each open a
 * new IdentityCollection and call the static write or read, so repeated references are tracked
 * only within one top-level call. write puts an identity int followed by ac and email. read takes
 * them back in that order into a fresh instance, or returns one already built for the same
 * identity.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckEmailParam$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.CheckEmailParam>
{

    /**
     * Instance being wrapped; getParcel returns it unchanged.
     */
    private com.evbebex.guliguli.entity.param.CheckEmailParam checkEmailParam$$0;

    public final static Parcelable.Creator<com.evbebex.guliguli.entity.param.CheckEmailParam$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.param.CheckEmailParam$$Parcelable>() {


        public com.evbebex.guliguli.entity.param.CheckEmailParam$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new com.evbebex.guliguli.entity.param.CheckEmailParam$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public com.evbebex.guliguli.entity.param.CheckEmailParam$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.param.CheckEmailParam$$Parcelable[size] ;
        }

    }
    ;

    public CheckEmailParam$$Parcelable(com.evbebex.guliguli.entity.param.CheckEmailParam checkEmailParam$$2) {
        checkEmailParam$$0 = checkEmailParam$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        // The flags are passed through, but write never consults them.
        write(checkEmailParam$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.CheckEmailParam checkEmailParam$$1, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey (checkEmailParam$$1 );

        // A key other than -1 means this instance was already written with this collection, so
        // only the back-reference int is emitted.
        if ((identity$$1 !=  -1  )) {
            parcel$$4 .writeInt ( identity$$1 );
        } else {
            identity$$1 = (identityMap$$1 .put (checkEmailParam$$1 ));
            parcel$$4 .writeInt ( identity$$1 );

            // ac goes before email, and read depends on this exact order.
            parcel$$4 .writeString (checkEmailParam$$1 .ac);

            parcel$$4 .writeString (checkEmailParam$$1 .email);

        }
    }

    public com.evbebex.guliguli.entity.param.CheckEmailParam getParcel() {
        return checkEmailParam$$0;
    }

    public static com.evbebex.guliguli.entity.param.CheckEmailParam read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$5 .readInt();
        if ((identityMap$$2 .containsKey (identity$$2 ))) {
            // A reserved identity marks an object still being filled in, so the code throws
            // instead of handing out a half-built instance.
            if ((identityMap$$2 .isReserved (identity$$2 ))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else     {
                // An identity that is already complete yields the instance built earlier in this
                // same pass.
                return ((com.evbebex.guliguli.entity.param.CheckEmailParam)identityMap$$2 .get (identity$$2 ));
            }
        } else {
            int key$$1 = identityMap$$2 .reserve();
            com.evbebex.guliguli.entity.param.CheckEmailParam checkEmailParam$$3 = new com.evbebex.guliguli.entity.param.CheckEmailParam();
            identityMap$$2 .put (key$$1, checkEmailParam$$3 );
            String ac = parcel$$5 .readString();
            checkEmailParam$$3 .ac = ac;
            String email = parcel$$5 .readString();
            checkEmailParam$$3 .email = email;
            // Rebinding under the identity from the stream marks the object complete for later
            // lookups.
            identityMap$$2 .put (identity$$2 ,checkEmailParam$$3 );
            return checkEmailParam$$3 ;
        }
    }

}
