/*
 * Converts a CartEntity to and from an Android Parcel, one field at a time. writeToParcel starts a
 * fresh IdentityCollection and calls the static write. write gives each new object a handle and
 * writes only the handle when an object repeats; read mirrors this and reuses the instance already
 * registered under a repeated handle. Adjustments, address, order and items go through their own
 * wrappers' read and write with the same collection, so objects shared within one parcel stay
 * shared. read must consume values in exactly the order write emits them.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.AddressEntity$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartEntity$$Parcelable
    implements Parcelable, ParcelWrapper<CartEntity>
{

    private CartEntity cartEntity;
    /**
     * Android uses this to rebuild the wrapper. Each call starts a new IdentityCollection, so
     * handles from one parcel never resolve against another.
     */
    public static final android.os.Parcelable.Creator<CartEntity$$Parcelable> CREATOR = new Creator<CartEntity$$Parcelable>() {


                public CartEntity$$Parcelable createFromParcel(Parcel parcel) {
                    return new CartEntity$$Parcelable(CartEntity$$Parcelable.read(parcel, new IdentityCollection()));
                }

                public CartEntity$$Parcelable[] newArray(int size) {
                    return new CartEntity$$Parcelable[size];
                }

    }
    ;
    
    public CartEntity$$Parcelable(CartEntity entity) {
        cartEntity = entity;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Lets callers unwrap the cart once the wrapper has crossed a Parcel.
     */
    public CartEntity getParcel() {
        return cartEntity;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(cartEntity, parcel, flags, new IdentityCollection());
    }

    public static CartEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int handle = parcel.readInt();
        CartEntity entity;
        // A known handle means this object appeared earlier in the stream, so no field data
        // follows it and the existing instance is returned.
        if (identityCollection.containsKey(handle)) {
            // A handle that is reserved but has no finished instance behind it signals a reference
            // loop that cannot be resolved, so reading stops with an exception.
            if (identityCollection.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            entity = ((CartEntity) identityCollection.get(handle));
        } else {
            // The empty entity is registered under a reservation before any field is read. Nested
            // objects that point back to this cart then resolve to this same instance instead of
            // recursing without end.
            int reservation = identityCollection.reserve();
            entity = new CartEntity();
            identityCollection.put(reservation, entity);
            entity.total = parcel.readString();
            entity.itemsSubtotal = parcel.readString();
            // A negative count means the list was null, since write emits -1 for null. A count of
            // 0 gives an empty list, so null and empty stay distinct after a round trip.
            int adjustmentsSize = parcel.readInt();
            ArrayList<AdjustmentsEntity> adjustments;
            if (adjustmentsSize < 0) {
                adjustments = null;
            } else {
                adjustments = new ArrayList<AdjustmentsEntity>(adjustmentsSize);
                for (int index = 0; index < adjustmentsSize; index++) {
                    adjustments.add(AdjustmentsEntity$$Parcelable.read(parcel, identityCollection));
                }
            }
            entity.adjustments = adjustments;
            entity.address = AddressEntity$$Parcelable.read(parcel, identityCollection);
            entity.orderEntity = OrderEntity$$Parcelable.read(parcel, identityCollection);
            int itemsSize = parcel.readInt();
            ArrayList<CartItemEntity> items;
            if (itemsSize < 0) {
                items = null;
            } else {
                items = new ArrayList<CartItemEntity>(itemsSize);
                for (int index = 0; index < itemsSize; index++) {
                    items.add(CartItemEntity$$Parcelable.read(parcel, identityCollection));
                }
            }
            entity.items = items;
            // Also storing the entity under the handle read from the parcel lets later occurrences
            // of that handle resolve to it.
            identityCollection.put(handle, entity);
        }
        return entity;
    }

    public static void write(CartEntity entity, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written into this collection. Otherwise only the
        // handle goes out: an address reached twice is written in full once and the second time as
        // a single int.
        int handle = identityCollection.getKey(entity);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            // put registers the entity and returns its new handle. The handle is written first so
            // that read can key on it.
            parcel.writeInt(identityCollection.put(entity));
            parcel.writeString(entity.total);
            parcel.writeString(entity.itemsSubtotal);
            // The -1 marker is what read's "size below zero" test turns back into null.
            if (entity.adjustments == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.adjustments.size());
                Iterator adjustmentsIterator = entity.adjustments.iterator();
                while (adjustmentsIterator.hasNext()) {
                    AdjustmentsEntity adjustmentsEntity = ((AdjustmentsEntity) adjustmentsIterator.next());
                    AdjustmentsEntity$$Parcelable.write(adjustmentsEntity, parcel, parcelableFlags, identityCollection);
                }
            }
            // These calls must keep read's order: total, itemsSubtotal, adjustments, address,
            // orderEntity, items. Any swap shifts every later value read.
            AddressEntity$$Parcelable.write(entity.address, parcel, parcelableFlags, identityCollection);
            OrderEntity$$Parcelable.write(entity.orderEntity, parcel, parcelableFlags, identityCollection);
            if (entity.items == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.items.size());
                Iterator itemsIterator = entity.items.iterator();
                while (itemsIterator.hasNext()) {
                    CartItemEntity cartItemEntity = ((CartItemEntity) itemsIterator.next());
                    CartItemEntity$$Parcelable.write(cartItemEntity, parcel, parcelableFlags, identityCollection);
                }
            }
        }
    }

}
