/*
 * Turns a BrandHallDetailEntity into Android Parcel data and builds it back, so the bean can be
 * passed in Intents or Bundles. The static write and read methods do the work. Both take an
 * IdentityCollection that is handed on to the nested media and nation wrappers, so an object met
 * twice in one pass is sent only as its key. writeToParcel and CREATOR each start with an empty
 * collection, so key reuse lasts for one top-level write or read only. read must take the fields
 * in the same order that write puts them in.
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

public class BrandHallDetailEntity$$Parcelable
    implements Parcelable, ParcelWrapper<BrandHallDetailEntity>
{

    /**
     * The wrapped bean; getParcel returns this same reference.
     */
    private BrandHallDetailEntity brandHallDetailEntity$$0;
    /**
     * Android finds this static field by its name CREATOR when it unparcels; each createFromParcel
     * call decodes with a new, empty identity collection.
     */
    public static final Parcelable.Creator<BrandHallDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<BrandHallDetailEntity$$Parcelable>() {


        public BrandHallDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BrandHallDetailEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BrandHallDetailEntity$$Parcelable[] newArray(int size) {
            return new BrandHallDetailEntity$$Parcelable[size] ;
        }

    }
    ;

    public BrandHallDetailEntity$$Parcelable(BrandHallDetailEntity brandHallDetailEntity) {
        brandHallDetailEntity$$0 = brandHallDetailEntity ;
    }

    public int describeContents() {
        // Zero flags no file descriptors or other special contents.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(brandHallDetailEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BrandHallDetailEntity brandHallDetailEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass; any other value means the
        // object was already sent, so only its key goes out and its fields are skipped.
        int identity = identityMap .getKey (brandHallDetailEntity);
        if (identity != (-1)) {
            parcel .writeInt (identity);
        } else {
            // put assigns a new key, written first so read can spot later references to this
            // object.
            parcel .writeInt (identityMap .put (brandHallDetailEntity));
            List<MediaEntity> medias = brandHallDetailEntity .medias ;
            // -1 marks a null list, which keeps it apart from an empty list that writes a count of
            // 0; a list of two medias writes 2 and then two media records.
            if (medias == null) {
                parcel .writeInt (-1);
            } else {
                parcel .writeInt (medias .size ());
                for (MediaEntity mediaEntity :medias) {
                    MediaEntity$$Parcelable.write (mediaEntity, parcel, flags, identityMap);
                }
            }
            // The order from here on (nation, name, nationId, id, productsCount, desc) must match
            // read exactly, because Parcel values carry no field names.
            NationEntity$$Parcelable.write (brandHallDetailEntity .nation, parcel, flags, identityMap);
            parcel .writeString (brandHallDetailEntity .name);
            parcel .writeInt (brandHallDetailEntity .nationId);
            parcel .writeInt (brandHallDetailEntity .id);
            parcel .writeInt (brandHallDetailEntity .productsCount);
            parcel .writeString (brandHallDetailEntity .desc);
        }
    }

    public BrandHallDetailEntity getParcel() {
        return brandHallDetailEntity$$0 ;
    }

    public static BrandHallDetailEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt ();
        // A known key points either to a finished instance, which is returned as is, or to a slot
        // still reserved, which counts as a loop and throws.
        if (identityMap .containsKey (identity)) {
            if (identityMap .isReserved (identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BrandHallDetailEntity) identityMap .get (identity);
            }
        } else {
            // Register the instance before reading nested values so references back to it resolve
            int reservedKey = identityMap .reserve ();
            BrandHallDetailEntity brandHallDetailEntity = new BrandHallDetailEntity();
            identityMap .put (reservedKey, brandHallDetailEntity);
            ArrayList<MediaEntity> medias ;
            int count = parcel .readInt ();
            // A negative count gives back null and 0 gives an empty list, which mirrors the -1
            // rule in write.
            if (count < 0) {
                medias = null;
            } else {
                medias = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    medias .add (MediaEntity$$Parcelable.read (parcel, identityMap));
                }
            }
            brandHallDetailEntity .medias = medias;
            brandHallDetailEntity .nation = NationEntity$$Parcelable.read (parcel, identityMap);
            brandHallDetailEntity .name = parcel .readString ();
            brandHallDetailEntity .nationId = parcel .readInt ();
            brandHallDetailEntity .id = parcel .readInt ();
            brandHallDetailEntity .productsCount = parcel .readInt ();
            brandHallDetailEntity .desc = parcel .readString ();
            // Also stores the instance under the key read from the stream, so later copies of that
            // key resolve to this object.
            identityMap .put (identity, brandHallDetailEntity);
            return brandHallDetailEntity;
        }
    }

}
