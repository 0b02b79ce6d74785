/*
 * Converts an OrderItemEntity to and from an Android Parcel one field at a time, and wraps it so
 * it can be passed around as a Parcelable. Writing and reading each share one IdentityCollection
 * per top-level call. An instance met twice is written once and is referred to by its key after
 * that. Nested refunds, extend and refund objects go through their own wrappers with the same
 * collection. The read order must mirror the write order exactly, because the parcel carries no
 * field names.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.OrderItemExtendEntity$$Parcelable;
import com.evbebex.guliguli.entity.RefundsEntity;
import com.evbebex.guliguli.entity.RefundsEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderItemEntity$$Parcelable
    implements Parcelable, ParcelWrapper<OrderItemEntity>
{

    /**
     * Android looks up this static creator to rebuild the wrapper. Each unparcel starts a new
     * IdentityCollection, so identity sharing covers only one parcel.
     */
    public static final Parcelable.Creator<OrderItemEntity$$Parcelable> CREATOR = new Parcelable.Creator<OrderItemEntity$$Parcelable>() {


        public OrderItemEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderItemEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public OrderItemEntity$$Parcelable[] newArray(int size) {
            return new OrderItemEntity$$Parcelable[size] ;
        }
    }
    ;
    private OrderItemEntity orderItemEntity;

    public OrderItemEntity$$Parcelable(OrderItemEntity entity) {
        orderItemEntity = entity;
    }

    public int describeContents() {
        return  0 ;
    }

    /**
     * Starts a fresh identity table for the wrapped entity, and passes the flags on to the nested
     * writers.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(orderItemEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * If the entity was already written through this collection, only its key is written.
     * Otherwise the entity is recorded, its new key is written, and then every field follows in
     * the fixed order that read expects.
     */
    public static void write(OrderItemEntity entity, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(entity);
        if (key!= -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(entity));
            parcel.writeString(entity.image);
            // A nullable Boolean takes one or two ints: null writes only -1, TRUE writes 1 then 1,
            // and FALSE writes 1 then 0.
            if (entity.refundHidden == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(entity.refundHidden .booleanValue() ?1 : 0);
            }
            parcel.writeInt(entity.quantity);
            parcel.writeInt(entity.productId);
            parcel.writeInt(entity.orderId);
            parcel.writeString(entity.usedPrice);
            parcel.writeInt(entity.depotId);
            parcel.writeString(entity.discount);
            parcel.writeInt(entity.nationId);
            parcel.writeInt(entity.productStockId);
            parcel.writeString(entity.usedSubtotal);
            // The list size doubles as the null marker. Null writes -1, and an empty list writes 0
            // and reads back as an empty list, not null. Three refunds write 3 followed by three
            // nested records.
            if (entity.refunds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.refunds.size());
                for (RefundsEntity refundsEntity : entity .refunds) {
                    RefundsEntity$$Parcelable.write(refundsEntity, parcel, flags, identityCollection);
                }
            }
            OrderItemExtendEntity$$Parcelable.write(entity .extend, parcel, flags, identityCollection);
            parcel.writeString(entity.createdAt);
            parcel.writeString(entity.price);
            parcel.writeString(entity.subtotal);
            parcel.writeInt(entity.brandId);
            parcel.writeString(entity.name);
            parcel.writeString(entity.attributeName);
            parcel.writeInt(entity.id);
            parcel.writeString(entity.updatedAt);
            RefundEntity$$Parcelable.write(entity .refund, parcel, flags, identityCollection);
        }
    }

    public OrderItemEntity getParcel() {
        return orderItemEntity;
    }

    /**
     * Returns the instance already built for a key seen earlier in this parcel. Otherwise it
     * builds a new entity from the fields that follow the key.
     */
    public static OrderItemEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int parcelKey = parcel.readInt();
        if ( identityCollection .containsKey(parcelKey)) {
            // A key that is reserved but not yet filled means that object is still being built, so
            // reading stops with an exception instead of returning a half-built object.
            if ( identityCollection .isReserved(parcelKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OrderItemEntity) identityCollection .get(parcelKey));
        } else {
            // The empty entity is registered before its fields are read, so nested records that
            // point back to it can find it. It is stored again under the key read from the parcel
            // once it is complete.
            int key = identityCollection.reserve();
            OrderItemEntity entity = new OrderItemEntity();
            identityCollection.put(key, entity);
            entity.image = parcel.readString();
            // Reads the marker first, and reads the value second only when the marker is not
            // negative, matching the one-or-two-int layout that write produces.
            entity.refundHidden = ((parcel.readInt() < 0) ? null : Boolean.valueOf((parcel.readInt() == 1)));
            entity.quantity = parcel.readInt();
            entity.productId = parcel.readInt();
            entity.orderId = parcel.readInt();
            entity.usedPrice = parcel.readString();
            entity.depotId = parcel.readInt();
            entity.discount = parcel.readString();
            entity.nationId = parcel.readInt();
            entity.productStockId = parcel.readInt();
            entity.usedSubtotal = parcel.readString();
            int refundsSize = parcel.readInt();
            ArrayList<RefundsEntity> refundsList = (refundsSize < 0) ? null : new ArrayList<RefundsEntity>(refundsSize);
            entity.refunds = refundsList;
            if (refundsList != null) {
                for (int index = 0; index < refundsSize; index++) {
                    RefundsEntity refundsEntity = RefundsEntity$$Parcelable.read(parcel, identityCollection);
                    refundsList.add(refundsEntity);
                }
            }
            entity.extend = OrderItemExtendEntity$$Parcelable.read(parcel, identityCollection);
            entity.createdAt = parcel.readString();
            entity.price = parcel.readString();
            entity.subtotal = parcel.readString();
            entity.brandId = parcel.readInt();
            entity.name = parcel.readString();
            entity.attributeName = parcel.readString();
            entity.id = parcel.readInt();
            entity.updatedAt = parcel.readString();
            entity.refund = RefundEntity$$Parcelable.read(parcel, identityCollection);
            identityCollection .put(parcelKey, entity);
            return entity;
        }
    }

}
