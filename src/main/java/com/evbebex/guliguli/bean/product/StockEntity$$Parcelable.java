/*
 * Flattens a StockEntity into an Android Parcel and rebuilds it, for the Parceler library's
 * wrapper contract. The static write and read methods must handle the same fields in exactly the
 * same order, because the parcel holds only values and no field names. Both share an
 * IdentityCollection for one whole pass, so an object reached twice is written once and later as
 * just its key. Nested group-buy and spike-buy lists are passed to their own write and read
 * methods with the same collection and flags.
 */
package com.evbebex.guliguli.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.GroupBuyEntity;
import com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockEntity$$Parcelable
    implements Parcelable, ParcelWrapper<StockEntity>
{

    /**
     * The wrapped entity: passed in by the constructor for writing, or rebuilt by read when the
     * parcel is unpacked.
     */
    private StockEntity stockEntity$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<StockEntity$$Parcelable> CREATOR = new Parcelable.Creator<StockEntity$$Parcelable>() {


        // Each unpack starts with an empty IdentityCollection, matching the fresh collection used
        // in writeToParcel, so the keys in the stream line up from zero on both sides.
        public StockEntity$$Parcelable createFromParcel(Parcel source$$8) {
            return new StockEntity$$Parcelable(StockEntity$$Parcelable.read(source$$8, new IdentityCollection()));
        }

        public StockEntity$$Parcelable[] newArray(int size) {
            return new StockEntity$$Parcelable[size] ;
        }

    } ;

    public StockEntity$$Parcelable(StockEntity stockEntity$$2) {
        this.stockEntity$$0 = stockEntity$$2;
    }

    public StockEntity getParcel() {
        return stockEntity$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(stockEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(StockEntity stockEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A key other than -1 means this exact instance was already written in this pass, so only
        // its key goes out and its fields are skipped.
        int identity$$0 = identityMap$$0 .getKey(stockEntity$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The key returned by put is written first, and read treats this first int as the
            // instance's identity.
            parcel$$1 .writeInt(identityMap$$0 .put(stockEntity$$1));
            // Lists use a length prefix: -1 marks null and any other count is followed by that
            // many elements, so an empty list (0) comes back empty rather than null.
            if (stockEntity$$1 .spikeBuyActive == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(stockEntity$$1 .spikeBuyActive .size());
                java.util.Iterator<SpikeBuyEntity> iterator$$0 = stockEntity$$1 .spikeBuyActive .iterator();
                while (iterator$$0 .hasNext()) {
                    SpikeBuyEntity spikeBuyEntity$$0 = iterator$$0 .next();
                    SpikeBuyEntity$$Parcelable.write(spikeBuyEntity$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // From here each field is written in a fixed order; reordering any line here without
            // the same change in read shifts every later value.
            parcel$$1 .writeString(stockEntity$$1 .identifier);
            parcel$$1 .writeInt(stockEntity$$1 .availableQuantity);
            parcel$$1 .writeInt(stockEntity$$1 .spikeAvailableQuantity);
            parcel$$1 .writeString(stockEntity$$1 .activityPrice);
            parcel$$1 .writeInt(stockEntity$$1 .productId);
            parcel$$1 .writeString(stockEntity$$1 .price);
            parcel$$1 .writeString(stockEntity$$1 .attributeName);
            if (stockEntity$$1 .attributesId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(stockEntity$$1 .attributesId .size());
                java.util.Iterator<Integer> iterator$$1 = stockEntity$$1 .attributesId .iterator();
                while (iterator$$1 .hasNext()) {
                    Integer _int$$0 = iterator$$1 .next();
                    // Each Integer carries its own null flag: for [3, null] the stream gets 2, 1,
                    // 3, -1, and read turns the trailing -1 back into null.
                    if (_int$$0 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(_int$$0);
                    }
                }
            }
            if (stockEntity$$1 .groupBuyActive == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(stockEntity$$1 .groupBuyActive .size());
                java.util.Iterator<GroupBuyEntity> iterator$$2 = stockEntity$$1 .groupBuyActive .iterator();
                while (iterator$$2 .hasNext()) {
                    GroupBuyEntity groupBuyEntity$$0 = iterator$$2 .next();
                    GroupBuyEntity$$Parcelable.write(groupBuyEntity$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // The id is the last value written, so it is the last one read back.
            parcel$$1 .writeInt(stockEntity$$1 .id);
        }
    }

    public static StockEntity read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A key already in the map is either a finished object, which is returned as is, or a slot
        // still reserved, which means a loop read cannot resolve.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StockEntity) identityMap$$1 .get(identity$$1));
        } else {
            // The empty instance is stored under a reserved key before any field is read, so a
            // nested entry that points back to it can be found in the map.
            int reservation$$0 = identityMap$$1 .reserve();
            StockEntity stockEntity$$2 = new StockEntity();
            identityMap$$1 .put(reservation$$0, stockEntity$$2);
            java.util.ArrayList<SpikeBuyEntity> arrayList$$0;
            int size$$0 = parcel$$2 .readInt();
            // A negative count is the null marker written by write; any count of zero or more
            // builds a list of that size.
            if (size$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new java.util.ArrayList<SpikeBuyEntity>(size$$0);
                int count$$0 = 0;
                while (count$$0 < size$$0) {
                    SpikeBuyEntity  spikeBuy = SpikeBuyEntity$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$0 .add(spikeBuy);
                    count$$0++;
                }
            }
            stockEntity$$2 .spikeBuyActive = arrayList$$0;
            stockEntity$$2 .identifier = ((String) parcel$$2 .readString());
            stockEntity$$2 .availableQuantity = parcel$$2 .readInt();
            stockEntity$$2 .spikeAvailableQuantity = parcel$$2 .readInt();
            stockEntity$$2 .activityPrice = ((String) parcel$$2 .readString());
            stockEntity$$2 .productId = parcel$$2 .readInt();
            stockEntity$$2 .price = ((String) parcel$$2 .readString());
            stockEntity$$2 .attributeName = ((String) parcel$$2 .readString());
            java.util.ArrayList<Integer> arrayList$$1;
            int size$$1 = parcel$$2 .readInt();
            if (size$$1 < 0) {
                arrayList$$1 = null;
            } else {
                arrayList$$1 = new java.util.ArrayList<Integer>(size$$1);
                int count$$1 = 0;
                while (count$$1 < size$$1) {
                    Integer _int$$1;
                    // The flag int decides whether a value int follows: below zero yields null and
                    // reads nothing more, otherwise the next int is the value.
                    if (parcel$$2 .readInt() < 0) {
                        _int$$1 = null;
                    } else {
                        _int$$1 = Integer.valueOf(parcel$$2 .readInt());
                    }
                    arrayList$$1 .add(_int$$1);
                    count$$1++;
                }
            }
            stockEntity$$2 .attributesId = arrayList$$1;
            java.util.ArrayList<GroupBuyEntity> arrayList$$2;
            int size$$2 = parcel$$2 .readInt();
            if (size$$2 < 0) {
                arrayList$$2 = null;
            } else {
                arrayList$$2 = new java.util.ArrayList<GroupBuyEntity>(size$$2);
                int count$$2 = 0;
                while (count$$2 < size$$2) {
                    GroupBuyEntity  groupBuy = GroupBuyEntity$$Parcelable.read(parcel$$2, identityMap$$1);
                    arrayList$$2 .add(groupBuy);
                    count$$2++;
                }
            }
            stockEntity$$2 .groupBuyActive = arrayList$$2;
            stockEntity$$2 .id = parcel$$2 .readInt();
            // Stores the finished entity under the key read from the stream, so later references
            // to that key return this same object.
            identityMap$$1 .put(identity$$1, stockEntity$$2);
            return stockEntity$$2;
        }
    }

    /**
     * Returns 0 to report that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
