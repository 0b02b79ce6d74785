/*
 * Passes a StockAttributePackEntity through an Android Parcel. write emits an identity int, then
 * the data list, then packageKey and key, and read consumes them in that same order. List items
 * are delegated to StockAttributeEntity$$Parcelable with the same IdentityCollection, so an item
 * shared within the parcel is written once and read back as one object. writeToParcel and CREATOR
 * each open a new collection per parcel.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.product.StockAttributeEntity;
import com.evbebex.guliguli.bean.product.StockAttributeEntity$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockAttributePackEntity$$Parcelable implements Parcelable, ParcelWrapper<StockAttributePackEntity> {

    private StockAttributePackEntity stockAttributePackEntity;

    public static final Parcelable.Creator<StockAttributePackEntity$$Parcelable> CREATOR = new Parcelable.Creator<StockAttributePackEntity$$Parcelable>() {
        public StockAttributePackEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new StockAttributePackEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StockAttributePackEntity$$Parcelable[] newArray(int size) {
            return new StockAttributePackEntity$$Parcelable[size];
        }
    };

    public StockAttributePackEntity$$Parcelable(StockAttributePackEntity stockAttributePackEntity) {
        this.stockAttributePackEntity = stockAttributePackEntity;
    }

    public StockAttributePackEntity getParcel() {
        return stockAttributePackEntity;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(stockAttributePackEntity, parcel, flags, new IdentityCollection());
    }

    public static StockAttributePackEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the instance already built in this parcel. If that identity is
        // still only reserved, a loop exists and reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StockAttributePackEntity) identityMap.get(identity);
        }
        int key = identityMap.reserve();
        StockAttributePackEntity stockAttributePackEntity = new StockAttributePackEntity();
        identityMap.put(key, stockAttributePackEntity);
        List<StockAttributeEntity> list;
        // A negative length is the null marker that write emits as -1. A length of zero gives an
        // empty list, not null.
        int length = parcel.readInt();
        if (length < 0) {
            list = null;
        } else {
            list = new ArrayList<StockAttributeEntity>(length);
            for (int i = 0; i < length; i++) {
                // Each item reads its own identity first, so a repeated item costs only one int
                // here.
                StockAttributeEntity item = StockAttributeEntity$$Parcelable.read(parcel, identityMap);
                list.add(item);
            }
        }

        stockAttributePackEntity.data = list;
        // The two strings follow the list, in the order write puts them.
        String s = parcel.readString();

        stockAttributePackEntity.packageKey = s;
        s = parcel.readString();

        stockAttributePackEntity.key = s;

        identityMap.put(identity, stockAttributePackEntity);
        return stockAttributePackEntity;
    }

    public static void write(StockAttributePackEntity stockAttributePackEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(stockAttributePackEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(stockAttributePackEntity));
        // Null and empty lists are kept apart by writing -1 versus 0. For a list [a, b, a], this
        // writes 3, then a in full, then b in full, then only a's identity.
        if (stockAttributePackEntity.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(stockAttributePackEntity.data.size());
            for (StockAttributeEntity item : stockAttributePackEntity.data) {
                StockAttributeEntity$$Parcelable.write(item, parcel, flags, identityMap);
            }
        }

        parcel.writeString(stockAttributePackEntity.packageKey);

        parcel.writeString(stockAttributePackEntity.key);

    }

    /**
     * Zero, because no file descriptors are inside.
     */
    public int describeContents() {
        return 0;
    }
}
