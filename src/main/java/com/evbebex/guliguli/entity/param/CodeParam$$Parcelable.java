/*
 * Moves a CodeParam through an Android Parcel. Each top-level writeToParcel or createFromParcel
 * uses its own new IdentityCollection with the static write and read. write emits an identity int
 * and then type and email. read either returns the instance already decoded for that identity or
 * builds a new one and reads the two strings in the same order.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CodeParam$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.CodeParam>
{

    /**
     * The CodeParam this wrapper carries; getParcel returns it.
     */
    private com.evbebex.guliguli.entity.param.CodeParam codeParam$$0;

    /**
     * Found by Android through reflection on the name CREATOR; newArray only allocates an empty
     * array of wrappers.
     */
    public final static Parcelable.Creator<com.evbebex.guliguli.entity.param.CodeParam$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.param.CodeParam$$Parcelable>() {


        public com.evbebex.guliguli.entity.param.CodeParam$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new com.evbebex.guliguli.entity.param.CodeParam$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public com.evbebex.guliguli.entity.param.CodeParam$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.param.CodeParam$$Parcelable[size] ;
        }

    }
    ;

    public CodeParam$$Parcelable(com.evbebex.guliguli.entity.param.CodeParam codeParam$$2) {
        codeParam$$0 = codeParam$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        write(codeParam$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.CodeParam codeParam$$1, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey (codeParam$$1 );

        // An instance seen before in this collection is written as its key alone, without
        // repeating its fields.
        if ((identity$$1 !=  -1  )) {
            parcel$$4 .writeInt ( identity$$1 );
        } else {
            identity$$1 = (identityMap$$1 .put (codeParam$$1 ));
            parcel$$4 .writeInt ( identity$$1 );

            // type is written before email; read must keep this order or the two values swap.
            parcel$$4 .writeString (codeParam$$1 .type);

            parcel$$4 .writeString (codeParam$$1 .email);

        }
    }

    public com.evbebex.guliguli.entity.param.CodeParam getParcel() {
        return codeParam$$0;
    }

    public static com.evbebex.guliguli.entity.param.CodeParam read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$5 .readInt();
        if ((identityMap$$2 .containsKey (identity$$2 ))) {
            if ((identityMap$$2 .isReserved (identity$$2 ))) {
                // Hitting a reserved key means a reference to an object whose decoding has not
                // finished, which cannot be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else     {
                return ((com.evbebex.guliguli.entity.param.CodeParam)identityMap$$2 .get (identity$$2 ));
            }
        } else {
            int key$$1 = identityMap$$2 .reserve();
            com.evbebex.guliguli.entity.param.CodeParam codeParam$$3 = new com.evbebex.guliguli.entity.param.CodeParam();
            // The instance is registered under the reserved key before any field is read, which is
            // what lets the loop check above detect a self-reference.
            identityMap$$2 .put (key$$1, codeParam$$3 );
            String type = parcel$$5 .readString();
            codeParam$$3 .type = type;
            String email = parcel$$5 .readString();
            codeParam$$3 .email = email;
            // Storing under the identity from the stream completes the entry that the containsKey
            // branch later finds.
            identityMap$$2 .put (identity$$2 ,codeParam$$3 );
            return codeParam$$3 ;
        }
    }

}
