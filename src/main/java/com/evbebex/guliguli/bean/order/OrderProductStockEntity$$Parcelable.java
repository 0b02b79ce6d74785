/*
 * Lets an OrderProductStockEntity travel inside an Android Parcel by writing and reading its
 * fields in one fixed order: identity key, identifier, stock attribute list, price. CREATOR and
 * writeToParcel each start a fresh IdentityCollection. read and write pass that same collection
 * down to the StockAttributeEntity helpers, so an instance met twice in one object graph is
 * written in full once and afterwards only as its key. read must consume values in exactly the
 * order write produced them, or every later field is misread.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.product.StockAttributeEntity;
import com.evbebex.guliguli.bean.product.StockAttributeEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderProductStockEntity$$Parcelable
    implements Parcelable, ParcelWrapper<OrderProductStockEntity>
{

    /**
     * Android calls this to rebuild the wrapper, and each call gets a new IdentityCollection, so
     * keys from another parcel can never resolve here.
     */
    public static final Creator<OrderProductStockEntity$$Parcelable> CREATOR = new Creator<OrderProductStockEntity$$Parcelable>() {

            @Override
            public OrderProductStockEntity$$Parcelable createFromParcel(Parcel parcel) {
                return new OrderProductStockEntity$$Parcelable(OrderProductStockEntity$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public OrderProductStockEntity$$Parcelable[] newArray(int size) {
                return new OrderProductStockEntity$$Parcelable[size];
            }

    }
;
    /**
     * Holds the entity given to the constructor; getParcel hands it back and writeToParcel
     * serializes it.
     */
    private OrderProductStockEntity orderProductStockEntity$$0;

    public OrderProductStockEntity$$Parcelable(OrderProductStockEntity entity) {
        orderProductStockEntity$$0 = entity;
    }

    /**
     * A known identity means the instance was read earlier in this parcel and the same object is
     * returned. If that key is still only reserved, the object is still being built, so the loop
     * is reported by throwing.
     */
    public static OrderProductStockEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OrderProductStockEntity) identityCollection.get(identity);
        }
        // The empty entity is registered under a reserved key before any field is read, and it is
        // filed under the identity from the parcel only after all fields are read.
        int reservation = identityCollection.reserve();
        OrderProductStockEntity entity = new OrderProductStockEntity();
        identityCollection.put(reservation, entity);
        entity.identifier = parcel.readString();
        // A null list is written as -1 and comes back null, while an empty list is written as 0
        // and comes back as an empty ArrayList, whatever List type was written.
        int size = parcel.readInt();
        ArrayList<StockAttributeEntity> list = null;
        // a negative size marks a null list
        if (size >= 0) {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
                list.add(StockAttributeEntity$$Parcelable.read(parcel, identityCollection));

        }
        entity.stockAttributes = list;
        entity.price = parcel.readString();
        // From here on, a later reference with this key in the same read returns this very
        // instance.
        identityCollection.put(identity, entity);
        return entity;
    }

    /**
     * getKey gives -1 for an entity not yet written in this pass; put then assigns the key that
     * precedes the fields. For a repeated instance only the key is written, and read returns the
     * earlier object.
     */
    public static void write(OrderProductStockEntity entity, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(entity);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(entity));
            parcel.writeString(entity.identifier);
            if (entity.stockAttributes == null) {
                // The -1 matches the negative-size check in read.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.stockAttributes.size());
                for (StockAttributeEntity stockAttribute : entity.stockAttributes)
                    StockAttributeEntity$$Parcelable.write(stockAttribute, parcel, flags, identityCollection);

            }
            parcel.writeString(entity.price);
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderProductStockEntity getParcel() {
        return orderProductStockEntity$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keys are unique only within one writeToParcel call, matching the fresh collection
        // CREATOR uses on the reading side.
        write(orderProductStockEntity$$0, parcel, flags, new IdentityCollection());
    }
}
