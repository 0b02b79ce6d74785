/*
 * Copies a GiftEntity into an Android Parcel and rebuilds it from one, so the gift can be passed
 * as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and call the
 * static write or read. Those methods walk the fields in one fixed order and pass each nested
 * product to ProductEntity$$Parcelable with the same collection. The collection gives each object
 * an integer id, so an object met again is written only as that id.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.bean.product.ProductEntity$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GiftEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.GiftEntity>
{

    /**
     * The wrapped entity, set by the constructor and handed back by getParcel.
     */
    private com.evbebex.guliguli.entity.GiftEntity giftEntity;
    /**
     * Android calls this to rebuild the wrapper; each call makes a new IdentityCollection, so ids
     * never carry over between parcels.
     */
    public final static Creator<GiftEntity$$Parcelable> CREATOR = new Creator<GiftEntity$$Parcelable>() {


        @Override
        public com.evbebex.guliguli.entity.GiftEntity$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new com.evbebex.guliguli.entity.GiftEntity$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.entity.GiftEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.GiftEntity$$Parcelable[size] ;
        }

    }
    ;

    public GiftEntity$$Parcelable(com.evbebex.guliguli.entity.GiftEntity giftEntity$$2) {
        giftEntity = giftEntity$$2;
    }

    public static com.evbebex.guliguli.entity.GiftEntity read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        // The first int is the identity id; if the collection already holds it, this gift was read
        // earlier in the same parcel, so only the id was written and the stored instance is
        // returned.
        int id$$14 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(id$$14)) {
            if (identityMap$$1 .isReserved(id$$14)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.GiftEntity) identityMap$$1 .get(id$$14));
        }
        // The new instance is stored under the reserved key before its fields are read, so a
        // nested product that refers back to this gift can resolve to it.
        int reserve$$5 = identityMap$$1 .reserve();
        ProductEntity gift$$1$$0 = null;
        List<ProductEntity> products$$0$$1 = null;
        com.evbebex.guliguli.entity.GiftEntity giftEntity$$1 = new com.evbebex.guliguli.entity.GiftEntity();
        identityMap$$1 .put(reserve$$5, giftEntity$$1);
        // Fields are read in the order write emits them (rule, id, type, product count); changing
        // the order on one side only would shift every later value.
        giftEntity$$1 .rule = parcel$$4 .readInt();
        giftEntity$$1 .id = parcel$$4 .readInt();
        giftEntity$$1 .type = parcel$$4 .readInt();
        int int$$7 = parcel$$4 .readInt();
        List<ProductEntity> list$$3;
        // A count of -1 restores a null list and 0 an empty ArrayList; a count of 2 means two
        // product records follow and are read in turn.
        if (int$$7 < 0) {
            list$$3  = null;
        } else {
            list$$3 = new ArrayList<ProductEntity>(int$$7);
            for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {

                gift$$1$$0 = ProductEntity$$Parcelable.read(parcel$$4, identityMap$$1);
                list$$3 .add(gift$$1$$0);
            }
        }
        products$$0$$1  = list$$3;
        giftEntity$$1 .products = products$$0$$1;
        // The gift is also stored under the id taken from the parcel, the key that later repeats
        // of it carry.
        identityMap$$1 .put(id$$14, giftEntity$$1);
        return giftEntity$$1;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$6, int flags) {
        write(giftEntity, parcel$$6, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.GiftEntity giftEntity$$3, Parcel parcel$$7, int flags$$11, IdentityCollection identityMap$$2) {
        // getKey returns -1 for a gift not yet written; for a known gift, only its id goes out and
        // the reader looks the gift up.
        int id$$15 = identityMap$$2 .getKey(giftEntity$$3);
        if (id$$15 != -1) {
            parcel$$7 .writeInt(id$$15);
        } else {
            // put registers the gift and returns the id that is written ahead of its fields.
            parcel$$7 .writeInt(identityMap$$2 .put(giftEntity$$3));
            parcel$$7 .writeInt(giftEntity$$3 .rule);
            parcel$$7 .writeInt(giftEntity$$3 .id);
            parcel$$7 .writeInt(giftEntity$$3 .type);
            // A null list is written as count -1, so read can tell it apart from an empty list.
            if (giftEntity$$3 .products == null) {
                parcel$$7 .writeInt(-1);
            } else {
                parcel$$7 .writeInt(giftEntity$$3 .products.size());
                Iterator<ProductEntity> iterator$$25 = giftEntity$$3 .products.iterator();
                while (iterator$$25 .hasNext()) {
                    ProductEntity gift$$2 = iterator$$25 .next();
                    ProductEntity$$Parcelable.write(gift$$2, parcel$$7, flags$$11, identityMap$$2);
                }
            }
        }
    }

    @Override
    public com.evbebex.guliguli.entity.GiftEntity getParcel() {
        return giftEntity;
    }

}
