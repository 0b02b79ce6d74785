/*
 * Packs a CollectEntity, including its nested MediaEntity and BrandEntity, into an Android Parcel
 * and rebuilds it. writeToParcel and CREATOR each create one IdentityCollection and pass it
 * through the static write and read here and on into the nested wrappers, so object ids are
 * numbered across the whole object graph of one pass. Each object is written once in full, and any
 * later reference to it is written as just its integer id. write and read must handle the same mix
 * of int and string fields in the same order.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CollectEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.CollectEntity>
{

    private com.evbebex.guliguli.entity.CollectEntity collectEntity$$0;
    /**
     * Android looks up this static Creator to rebuild the wrapper; each call gets its own
     * IdentityCollection, so ids never carry over from one parcel to another.
     */
    public final static Parcelable.Creator<CollectEntity$$Parcelable> CREATOR = new Creator<CollectEntity$$Parcelable>() {


        public CollectEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new CollectEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CollectEntity$$Parcelable[] newArray(int size) {
            return new CollectEntity$$Parcelable[size] ;
        }

    }
    ;

    public CollectEntity$$Parcelable(com.evbebex.guliguli.entity.CollectEntity collectEntity) {
        collectEntity$$0 = collectEntity;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(collectEntity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.CollectEntity collectEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // For example, if this instance was already written earlier in the same pass under id 3,
        // only the int 3 is written and none of the fields.
        int identity = identityMap .getKey(collectEntity);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(collectEntity));
            parcel .writeString(collectEntity .identifier);
            // Int fields are written as raw values, so an int that was never set round-trips as 0,
            // while string fields may round-trip as null.
            parcel .writeInt(collectEntity .isRecommend);
            parcel .writeInt(collectEntity .quantity);
            parcel .writeInt(collectEntity .salesVolume);
            parcel .writeString(collectEntity .description);
            parcel .writeString(collectEntity .originPrice);
            // Nested objects go through their own wrapper with the same flags and identityMap, so
            // a media or brand instance that was already written shrinks to its id.
            com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable.write(collectEntity .media, parcel, flags, identityMap);
            parcel .writeString(collectEntity .createdAt);
            parcel .writeString(collectEntity .deletedAt);
            parcel .writeString(collectEntity .price);
            parcel .writeInt(collectEntity .brandId);
            parcel .writeString(collectEntity .name);
            parcel .writeInt(collectEntity .isPopular);
            parcel .writeInt(collectEntity .id);
            parcel .writeString(collectEntity .detail);
            com.evbebex.guliguli.bean.common.BrandEntity$$Parcelable.write(collectEntity .brand, parcel, flags, identityMap);
            parcel .writeString(collectEntity .updatedAt);
        }
    }

    public com.evbebex.guliguli.entity.CollectEntity getParcel() {
        return collectEntity$$0;
    }

    public static com.evbebex.guliguli.entity.CollectEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An id that is already present is either still reserved, which is treated as an instance
        // loop and aborts, or complete, in which case the shared instance is returned.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.evbebex.guliguli.entity.CollectEntity) identityMap .get(identity));
            }
        } else {
            // A key is reserved and the empty instance is stored before any field is read. The
            // parcel's id is bound to the instance only after every field, including media and
            // brand, is filled.
            int key = identityMap .reserve();
            com.evbebex.guliguli.entity.CollectEntity collectEntity = new com.evbebex.guliguli.entity.CollectEntity();
            identityMap .put(key, collectEntity);
            collectEntity.identifier = parcel .readString();
            collectEntity.isRecommend = parcel .readInt();
            collectEntity.quantity = parcel .readInt();
            collectEntity.salesVolume = parcel .readInt();
            collectEntity.description = parcel .readString();
            collectEntity.originPrice = parcel .readString();
            // Reads must follow write's field order exactly: reading media here consumes the
            // nested id and fields that write put at the same position.
            collectEntity.media = com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable.read(parcel, identityMap);
            collectEntity.createdAt = parcel .readString();
            collectEntity.deletedAt = parcel .readString();
            collectEntity.price = parcel .readString();
            collectEntity.brandId = parcel .readInt();
            collectEntity.name = parcel .readString();
            collectEntity.isPopular = parcel .readInt();
            collectEntity.id = parcel .readInt();
            collectEntity.detail = parcel .readString();
            collectEntity.brand = com.evbebex.guliguli.bean.common.BrandEntity$$Parcelable.read(parcel, identityMap);
            collectEntity.updatedAt = parcel .readString();
            identityMap .put(identity, collectEntity);
            return collectEntity;
        }
    }

}
