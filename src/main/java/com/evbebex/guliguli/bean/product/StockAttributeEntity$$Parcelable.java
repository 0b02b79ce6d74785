/*
 * Lets a StockAttributeEntity travel through an Android Parcel by wrapping it. writeToParcel hands
 * the entity to write with a fresh IdentityCollection, and CREATOR.createFromParcel hands the
 * parcel to read with another. write puts an identity id and then name followed by id, and read
 * takes them back in that same order. A repeated instance in one pass is written only as its id
 * and restored as the same shared object.
 */
package com.evbebex.guliguli.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockAttributeEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.product.StockAttributeEntity>
{

    /**
     * The wrapped entity: set by the constructor, returned by getParcel and serialized by
     * writeToParcel.
     */
    private com.evbebex.guliguli.bean.product.StockAttributeEntity stockAttributeEntity$$0;

    public StockAttributeEntity$$Parcelable(com.evbebex.guliguli.bean.product.StockAttributeEntity stockAttributeEntity$$2) {
        stockAttributeEntity$$0 = stockAttributeEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(stockAttributeEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.bean.product.StockAttributeEntity stockAttributeEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A result other than -1 means this instance was already written in this pass, so only its
        // id is emitted.
        int identity$$0 = identityMap$$0 .getKey(stockAttributeEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The id from put precedes the fields so read can bind it to the new object.
            parcel$$1 .writeInt(identityMap$$0 .put(stockAttributeEntity$$1));
            // name must come before id here because read consumes them in that order; a String and
            // an int swapped would misread the parcel.
            parcel$$1 .writeString(stockAttributeEntity$$1 .name);
            parcel$$1 .writeInt(stockAttributeEntity$$1 .id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.bean.product.StockAttributeEntity getParcel() {
        return stockAttributeEntity$$0;
    }

    public static final Parcelable.Creator<StockAttributeEntity$$Parcelable> CREATOR = new Parcelable.Creator<StockAttributeEntity$$Parcelable>() {


        @Override
        public StockAttributeEntity$$Parcelable[] newArray(int size) {
            return new StockAttributeEntity$$Parcelable[size] ;
        }

        @Override
        public StockAttributeEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            // A fresh identity map per unparcel means ids only refer to objects in this same
            // parcel.
            return new StockAttributeEntity$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

    };

    public static com.evbebex.guliguli.bean.product.StockAttributeEntity read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A seen id returns the existing instance, unless its slot is only reserved, which means
        // the object is still being built and a cycle exists.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.bean.product.StockAttributeEntity) identityMap$$1 .get(identity$$1));
        }
        // The slot is reserved and filled before the fields are read, then bound to the read
        // identity afterwards so later references find this object.
        int key$$0 = identityMap$$1 .reserve();
        com.evbebex.guliguli.bean.product.StockAttributeEntity stockAttributeEntity$$3 = new com.evbebex.guliguli.bean.product.StockAttributeEntity();
        identityMap$$1 .put(key$$0, stockAttributeEntity$$3);
        stockAttributeEntity$$3 .name = parcel$$2 .readString();
        stockAttributeEntity$$3 .id = parcel$$2 .readInt();
        identityMap$$1 .put(identity$$1, stockAttributeEntity$$3);
        return stockAttributeEntity$$3;
    }

}
