/*
 * Sends a ReturnReasonEntity through an Android Parcel by wrapping it. CREATOR and writeToParcel
 * delegate to the static read and write, and each starts a fresh IdentityCollection. The single
 * list field is encoded as a count followed by that many strings, with -1 as the count for a null
 * list. read always rebuilds it as an ArrayList, whatever List type was written. An instance
 * already seen in the pass is sent and read back by its key alone.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReturnReasonEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.ReturnReasonEntity>
{

    private com.evbebex.guliguli.entity.ReturnReasonEntity returnReasonEntity$$0;
    public final static Parcelable.Creator<com.evbebex.guliguli.entity.ReturnReasonEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.evbebex.guliguli.entity.ReturnReasonEntity$$Parcelable>() {


        @Override
        public com.evbebex.guliguli.entity.ReturnReasonEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new com.evbebex.guliguli.entity.ReturnReasonEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.entity.ReturnReasonEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.ReturnReasonEntity$$Parcelable[size] ;
        }

    }
    ;

    public ReturnReasonEntity$$Parcelable(com.evbebex.guliguli.entity.ReturnReasonEntity returnReasonEntity) {
        returnReasonEntity$$0 = returnReasonEntity;
    }

    @Override
    public com.evbebex.guliguli.entity.ReturnReasonEntity getParcel() {
        return returnReasonEntity$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(returnReasonEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static com.evbebex.guliguli.entity.ReturnReasonEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known key either points to an instance still being built, which throws, or to a
        // finished one, which is returned without reading any list data.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                ;
            }
            return ((com.evbebex.guliguli.entity.ReturnReasonEntity) identityMap .get(identity));
        }

        // The entity is put under a reservation before the list is read, so a nested read that
        // reaches the same key hits the loop check.
        int reservation = identityMap .reserve();
        com.evbebex.guliguli.entity.ReturnReasonEntity returnReasonEntity = new com.evbebex.guliguli.entity.ReturnReasonEntity();
        identityMap .put(reservation, returnReasonEntity);
        ArrayList<String> list;
        // a negative size marks a null list
        int size = parcel .readInt();
        if (size < 0) {
            list = null;
        } else {
            // Presizing to the count avoids regrowth. An empty list (count 0) comes back as an
            // empty ArrayList, not null.
            list = new ArrayList<String>(size);
            for (int index = 0; index < size; index ++) {
                // Each slot reads one string, so a null element inside the list stays a null
                // element.
                String item = parcel .readString();
                list .add(item);
            }
        }
        // The field is package-private and reachable here because both classes share the package.
        returnReasonEntity .list = list;
        identityMap .put(identity, returnReasonEntity);
        return returnReasonEntity;
    }

    public static void write(com.evbebex.guliguli.entity.ReturnReasonEntity returnReasonEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(returnReasonEntity);
        if (identity != (- 0x00000001)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(returnReasonEntity));
            // For example, a null list writes the key then -1, and ["a","b"] writes the key, 2,
            // "a", "b".
            if (returnReasonEntity .list == null) {
                parcel .writeInt((- 0x00000001));
            } else {
                // The count goes first so that read knows how many strings follow.
                parcel .writeInt(returnReasonEntity .list.size());
                for (String item : returnReasonEntity .list) {
                    parcel .writeString(item);
                }
            }
        }
    }

}
