/*
 * Turns a BrandHallPrefixEntity into Parcel data and builds it back. Each entry in its datas list
 * is handed to BrandHallEntity's wrapper with the same IdentityCollection, so a brand hall that
 * appears twice in one pass is sent once and then only by key. The top-level writeToParcel and
 * createFromParcel each start with an empty collection. read takes the values in write's order:
 * prefix, datas, count, value.
 */
package com.evbebex.guliguli.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrandHallPrefixEntity$$Parcelable
    implements Parcelable, ParcelWrapper<BrandHallPrefixEntity>
{

    private BrandHallPrefixEntity brandHallPrefixEntity$$0;
    /**
     * Android needs this static CREATOR; every decode starts from an empty identity collection.
     */
    public static final Parcelable.Creator<BrandHallPrefixEntity$$Parcelable> CREATOR = new Parcelable.Creator<BrandHallPrefixEntity$$Parcelable>() {


        public BrandHallPrefixEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BrandHallPrefixEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BrandHallPrefixEntity$$Parcelable[] newArray(int size) {
            return new BrandHallPrefixEntity$$Parcelable[size] ;
        }

    }
    ;

    public BrandHallPrefixEntity$$Parcelable(BrandHallPrefixEntity brandHallPrefixEntity) {
        brandHallPrefixEntity$$0 = brandHallPrefixEntity ;
    }

    /**
     * Zero flags no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(brandHallPrefixEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BrandHallPrefixEntity brandHallPrefixEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A value other than -1 means this object was already sent in the pass, so only its key is
        // written.
        int identity = identityMap .getKey (brandHallPrefixEntity);
        if (identity != (-1)) {
            parcel .writeInt (identity);
        } else {
            // The new key goes out before the fields so read can register the instance first.
            parcel .writeInt (identityMap .put (brandHallPrefixEntity));
            parcel .writeString (brandHallPrefixEntity .prefix);
            List<BrandHallEntity> datas = brandHallPrefixEntity .datas ;
            // -1 stands for a null datas list and 0 for an empty one; three entries write 3 and
            // then three brand hall records.
            if (datas == null) {
                parcel .writeInt (-1);
            } else {
                parcel .writeInt (datas .size ());
                for (BrandHallEntity brandHallEntity :datas) {
                    BrandHallEntity$$Parcelable.write (brandHallEntity, parcel, flags, identityMap);
                }
            }
            // These two must follow datas in the same order read uses.
            parcel .writeInt (brandHallPrefixEntity .count);
            parcel .writeString (brandHallPrefixEntity .value);
        }
    }

    public BrandHallPrefixEntity getParcel() {
        return brandHallPrefixEntity$$0 ;
    }

    public static BrandHallPrefixEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt ();
        // A known key returns the stored instance; a key still only reserved means a loop, and
        // reading stops with an exception.
        if (identityMap .containsKey (identity)) {
            if (identityMap .isReserved (identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BrandHallPrefixEntity) identityMap .get (identity);
            }
        } else {
            // Register the instance before reading nested values so references back to it resolve
            int reservedKey = identityMap .reserve ();
            BrandHallPrefixEntity brandHallPrefixEntity = new BrandHallPrefixEntity();
            identityMap .put (reservedKey, brandHallPrefixEntity);
            brandHallPrefixEntity .prefix = parcel .readString ();
            ArrayList<BrandHallEntity> datas ;
            int count = parcel .readInt ();
            // A negative count restores null, which matches write's -1.
            if (count < 0) {
                datas = null;
            } else {
                datas = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    datas .add (BrandHallEntity$$Parcelable.read (parcel, identityMap));
                }
            }
            brandHallPrefixEntity .datas = datas;
            brandHallPrefixEntity .count = parcel .readInt ();
            brandHallPrefixEntity .value = parcel .readString ();
            // Makes the stream's key point to this instance for any later reference to it.
            identityMap .put (identity, brandHallPrefixEntity);
            return brandHallPrefixEntity;
        }
    }

}
