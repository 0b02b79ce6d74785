/*
 * Lets a BindAccountParam travel through an Android Parcel, for example inside an Intent or
 * Bundle. The wrapper holds one instance. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those two methods also accept a
 * shared collection from a caller. write emits an identity int and then the six strings in a fixed
 * order. read consumes them in that same order, rebuilding the object through its no-arg
 * constructor and direct field access, so the two methods must always be changed together.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BindAccountParam$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.BindAccountParam>
{

    /**
     * Wrapped instance that writeToParcel serializes and getParcel hands back unchanged.
     */
    private com.evbebex.guliguli.entity.param.BindAccountParam bindAccountParam$$0;

    /**
     * Android looks up this static field by name to rebuild the wrapper; each createFromParcel
     * call decodes one object graph with its own identity table.
     */
    public final static Parcelable.Creator<com.evbebex.guliguli.entity.param.BindAccountParam$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.param.BindAccountParam$$Parcelable>() {


        public com.evbebex.guliguli.entity.param.BindAccountParam$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new com.evbebex.guliguli.entity.param.BindAccountParam$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public com.evbebex.guliguli.entity.param.BindAccountParam$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.param.BindAccountParam$$Parcelable[size] ;
        }

    }
    ;

    public BindAccountParam$$Parcelable(com.evbebex.guliguli.entity.param.BindAccountParam bindAccountParam$$2) {
        bindAccountParam$$0 = bindAccountParam$$2;
    }

    public int describeContents() {
        // Zero says the parcel holds no file descriptors; every field written is a plain string.
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        write(bindAccountParam$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.BindAccountParam bindAccountParam$$1, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
        // getKey returning -1 means this collection has not written the instance yet; any other
        // key means it was written earlier in the same pass, so only that int goes out and read
        // returns the same object for it.
        int identity$$1 = identityMap$$1 .getKey (bindAccountParam$$1 );

        if ((identity$$1 !=  -1  )) {
            parcel$$4 .writeInt ( identity$$1 );
        } else {
            // put assigns a new key, which precedes the fields so read can register the object
            // under it.
            identity$$1 = (identityMap$$1 .put (bindAccountParam$$1 ));
            parcel$$4 .writeInt ( identity$$1 );

            // The order is password, provider, nickname, avatar, uniqueId, email, which is not the
            // declaration order; read must match it exactly, because a Parcel has no field names
            // and swapping two lines would silently move one value into another field.
            parcel$$4 .writeString (bindAccountParam$$1 .password);

            parcel$$4 .writeString (bindAccountParam$$1 .provider);

            parcel$$4 .writeString (bindAccountParam$$1 .nickname);

            parcel$$4 .writeString (bindAccountParam$$1 .avatar);

            parcel$$4 .writeString (bindAccountParam$$1 .uniqueId);

            parcel$$4 .writeString (bindAccountParam$$1 .email);

        }
    }

    public com.evbebex.guliguli.entity.param.BindAccountParam getParcel() {
        return bindAccountParam$$0;
    }

    /**
     * Mirrors write: the leading int decides between returning an instance already built in this
     * pass and decoding a new one.
     */
    public static com.evbebex.guliguli.entity.param.BindAccountParam read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$5 .readInt();
        if ((identityMap$$2 .containsKey (identity$$2 ))) {
            // A reserved key belongs to an object whose fields are still being read, so a
            // reference back to it cannot be satisfied and decoding stops.
            if ((identityMap$$2 .isReserved (identity$$2 ))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else     {
                return ((com.evbebex.guliguli.entity.param.BindAccountParam)identityMap$$2 .get (identity$$2 ));
            }
        } else {
            // The new instance is held under a reserved key while its fields are read; after the
            // last field it is stored under the identity from the stream, so later occurrences of
            // that int return this same object.
            int key$$1 = identityMap$$2 .reserve();
            com.evbebex.guliguli.entity.param.BindAccountParam bindAccountParam$$3 = new com.evbebex.guliguli.entity.param.BindAccountParam();
            identityMap$$2 .put (key$$1, bindAccountParam$$3 );
            String password = parcel$$5 .readString();
            bindAccountParam$$3 .password = password;
            String provider = parcel$$5 .readString();
            bindAccountParam$$3 .provider = provider;
            String nickname = parcel$$5 .readString();
            bindAccountParam$$3 .nickname = nickname;
            String avatar = parcel$$5 .readString();
            bindAccountParam$$3 .avatar = avatar;
            String uniqueId = parcel$$5 .readString();
            bindAccountParam$$3 .uniqueId = uniqueId;
            String email = parcel$$5 .readString();
            bindAccountParam$$3 .email = email;
            identityMap$$2 .put (identity$$2 ,bindAccountParam$$3 );
            return bindAccountParam$$3 ;
        }
    }

}
