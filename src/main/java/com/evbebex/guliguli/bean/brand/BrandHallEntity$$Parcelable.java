/*
 * Turns a BrandHallEntity into Parcel data and builds it back through the static write and read
 * methods. These share an IdentityCollection with the nested media and nation wrappers, so an
 * object seen again in the same pass is sent only as its integer key. Each top-level writeToParcel
 * or createFromParcel starts with an empty collection. read has to take the values in the same
 * order write puts them in.
 */
package com.evbebex.guliguli.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.common.NationEntity$$Parcelable;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrandHallEntity$$Parcelable
    implements Parcelable, ParcelWrapper<BrandHallEntity>
{

    private BrandHallEntity brandHallEntity$$0;
    /**
     * Android needs this static CREATOR; createFromParcel decodes with its own new identity
     * collection.
     */
    public static final Parcelable.Creator<BrandHallEntity$$Parcelable> CREATOR = new Parcelable.Creator<BrandHallEntity$$Parcelable>() {


        public BrandHallEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BrandHallEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BrandHallEntity$$Parcelable[] newArray(int size) {
            return new BrandHallEntity$$Parcelable[size] ;
        }

    }
    ;

    public BrandHallEntity$$Parcelable(BrandHallEntity brandHallEntity) {
        brandHallEntity$$0 = brandHallEntity ;
    }

    /**
     * Zero means no file descriptors or other special contents.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(brandHallEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BrandHallEntity brandHallEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the object is new in this pass; otherwise only the earlier key is written and
        // the fields are left out.
        int identity = identityMap .getKey (brandHallEntity);
        if (identity != (-1)) {
            parcel .writeInt (identity);
        } else {
            // Records the object and writes its new key before any field, so read can register it
            // first.
            parcel .writeInt (identityMap .put (brandHallEntity));
            List<MediaEntity> medias = brandHallEntity .medias ;
            // Null writes -1 and an empty list writes 0, so the two stay apart when read back.
            if (medias == null) {
                parcel .writeInt (-1);
            } else {
                parcel .writeInt (medias .size ());
                for (MediaEntity mediaEntity :medias) {
                    MediaEntity$$Parcelable.write (mediaEntity, parcel, flags, identityMap);
                }
            }
            // The field order here must match read: nation, prefix, enPrefix, name, enName, then
            // id.
            NationEntity$$Parcelable.write (brandHallEntity .nation, parcel, flags, identityMap);
            parcel .writeString (brandHallEntity .prefix);
            parcel .writeString (brandHallEntity .enPrefix);
            parcel .writeString (brandHallEntity .name);
            parcel .writeString (brandHallEntity .enName);
            parcel .writeInt (brandHallEntity .id);
        }
    }

    public BrandHallEntity getParcel() {
        return brandHallEntity$$0 ;
    }

    public static BrandHallEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt ();
        // A key already present returns the earlier instance, unless it is still only reserved,
        // which means a loop and throws.
        if (identityMap .containsKey (identity)) {
            if (identityMap .isReserved (identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BrandHallEntity) identityMap .get (identity);
            }
        } else {
            // Register the instance before reading nested values so references back to it resolve
            int reservedKey = identityMap .reserve ();
            BrandHallEntity brandHallEntity = new BrandHallEntity();
            identityMap .put (reservedKey, brandHallEntity);
            ArrayList<MediaEntity> medias;
            int count = parcel .readInt ();
            // Any negative count stands for null.
            if (count < 0) {
                medias = null;
            } else {
                medias = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    medias .add (MediaEntity$$Parcelable.read (parcel, identityMap));
                }
            }
            brandHallEntity .medias = medias;
            brandHallEntity .nation = NationEntity$$Parcelable.read (parcel, identityMap);
            brandHallEntity .prefix = parcel .readString ();
            brandHallEntity .enPrefix = parcel .readString ();
            brandHallEntity .name = parcel .readString ();
            brandHallEntity .enName = parcel .readString ();
            brandHallEntity .id = parcel .readInt ();
            // Maps the stream's key to this instance so later references to it give back the same
            // object.
            identityMap .put (identity, brandHallEntity);
            return brandHallEntity;
        }
    }

}
