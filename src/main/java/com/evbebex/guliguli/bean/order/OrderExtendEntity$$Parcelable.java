/*
 * Copies an OrderExtendEntity through an Android Parcel for the Parceler library; the entity pairs
 * a product with its stock entry. writeToParcel and CREATOR open a fresh IdentityCollection and
 * delegate to the static write and read. These pass the collection on to the product and stock
 * converters, so objects shared within one parcel become integer back-references. read must
 * consume exactly what write produced, in the same order.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.product.ProductEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderExtendEntity$$Parcelable implements Parcelable, ParcelWrapper<OrderExtendEntity> {

    /**
     * Android looks up this field by name to rebuild the wrapper, with an empty identity
     * collection for each parcel.
     */
    public static final Parcelable.Creator<OrderExtendEntity$$Parcelable> CREATOR = new Parcelable.Creator<OrderExtendEntity$$Parcelable>() {
        
        public OrderExtendEntity$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new OrderExtendEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        
        public OrderExtendEntity$$Parcelable[] newArray(int size) {
            return new OrderExtendEntity$$Parcelable[size];
        }

    };
    private OrderExtendEntity orderExtendEntity;

    public OrderExtendEntity$$Parcelable(OrderExtendEntity orderExtendEntity) {
        this.orderExtendEntity = orderExtendEntity;
    }

    public OrderExtendEntity getParcel() {
        return orderExtendEntity;
    }

    
    public int describeContents() {

        return 0;

    }

    
    public void writeToParcel(android.os.Parcel parcel, int flags) {

        write(orderExtendEntity, parcel, flags, (new IdentityCollection()));

    }

    /**
     * When the object was already written in this parcel, writes its known identity alone.
     * Otherwise writes a new identity, then product, then productStock.
     */
    public static void write(OrderExtendEntity object, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {

        int identity = identityMap.getKey(object);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(object));

            com.evbebex.guliguli.bean.product.ProductEntity$$Parcelable.write(object.product, parcel, flags, identityMap);

            com.evbebex.guliguli.bean.order.ProductStockEntity$$Parcelable.write(object.productStock, parcel, flags, identityMap);

        }

    }

    /**
     * Returns the earlier instance when the position is already known, and throws if that position
     * is only reserved.
     */
    public static OrderExtendEntity read(Parcel parcel, IdentityCollection identityMap) {

        int position = parcel.readInt();

        if (identityMap.containsKey(position)) {

            if (identityMap.isReserved(position)) {

                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " likely due to using @ParcelConstructor or @ParcelFactory.");

            }

            return (OrderExtendEntity) identityMap.get(position);

        }

        // The instance is stored under the reservation before product and stock are read, so a
        // nested back-reference to it resolves to this same instance.
        int reservation = identityMap.reserve();

        OrderExtendEntity orderExtendEntity = new OrderExtendEntity();

        identityMap.put(reservation, orderExtendEntity);

        orderExtendEntity.product = ProductEntity$$Parcelable.read(parcel, identityMap);

        orderExtendEntity.productStock = ProductStockEntity$$Parcelable.read(parcel, identityMap);

        identityMap.put(position, orderExtendEntity);

        return orderExtendEntity;

    }

}
