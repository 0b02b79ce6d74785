/*
 * Flattens a CommonStock into an Android Parcel and rebuilds it, including its list of nullable
 * Integer attribute ids. write and read must visit stockName, quantity, price, attributesId and id
 * in the same order. A shared IdentityCollection lets an instance already written in the same
 * parcel be sent as its identity alone.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CommonStock$$Parcelable
    implements Parcelable, ParcelWrapper<CommonStock>
{

    private CommonStock commonStock;
    public final static Creator<CommonStock$$Parcelable> CREATOR = new Creator<CommonStock$$Parcelable>() {


        @Override
        public CommonStock$$Parcelable createFromParcel(Parcel parcel) {
            return new CommonStock$$Parcelable(CommonStock$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CommonStock$$Parcelable[] newArray(int size) {
            return new CommonStock$$Parcelable[size] ;
        }

    }
    ;

    public CommonStock$$Parcelable(CommonStock commonStock) {
        this.commonStock = commonStock;
    }

    @Override
    public CommonStock getParcel() {
        return commonStock;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(commonStock, parcel, flags, new IdentityCollection());
    }

    /**
     * If the leading identity is already known, returns the instance built earlier, or throws when
     * that identity is only reserved. Otherwise it fills a fresh CommonStock field by field and
     * registers it first under a reserved key, then under the identity.
     */
    public static CommonStock read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CommonStock) identityCollection.get(identity));
        } else {
            int key = identityCollection.reserve();
            CommonStock commonStock = new CommonStock();
            identityCollection.put(key, commonStock);
            commonStock.stockName = parcel.readString();
            commonStock.quantity = parcel.readInt();
            commonStock.price = parcel.readString();
            int size = parcel.readInt();
            ArrayList<Integer> attributesId = null;
            // A negative size restores a null list rather than an empty one.
            if (size < 0) {
                attributesId = null;
            } else {
                attributesId = new ArrayList<Integer>(size);
                for (int i1 = 0; i1 < size; i1 ++) {
                    // each element is a presence flag followed by the value
                    attributesId.add(((parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt())));
                }
            }
            commonStock.attributesId = attributesId;
            commonStock.id = parcel.readInt();
            identityCollection.put(identity, commonStock);
            return commonStock;
        }
    }

    /**
     * When getKey returns -1 the instance has not been seen, so it is registered and written in
     * full. Any other value means only that identity is written.
     */
    public static void write(CommonStock commonStock, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(commonStock);
        if (identity!= -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(commonStock));
            parcel.writeString(commonStock.stockName);
            parcel.writeInt(commonStock.quantity);
            parcel.writeString(commonStock.price);
            // Example: attributesId [5, null] is written as 2, 1, 5, -1. The reader sees size 2,
            // then flag 1 and value 5, then flag -1 and adds null, giving back [5, null].
            if (commonStock.attributesId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(commonStock.attributesId.size());
                // Each element is checked before writeInt, because unboxing a null Integer there
                // would throw a NullPointerException.
                for (Integer integer: commonStock.attributesId) {
                    if (integer == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(integer);
                    }
                }
            }
            parcel.writeInt(commonStock.id);
        }
    }

    /**
     * Returns 0, so no special contents are flagged.
     */
    @Override
    public int describeContents() {
        return  0;
    }

}
