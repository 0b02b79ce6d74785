/*
 * Flattens an OrderEntity into an Android Parcel and rebuilds it, so orders can travel in Intents
 * or Bundles under the Parceler library's wrapper contract. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read. Nested converters for the
 * amount, room and items receive that same collection. The collection turns repeated references
 * into one integer back-reference, so an object reached twice in one parcel is written once and
 * read back as the same instance. read must consume values in exactly the order write emits them.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.GroupRoomEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderEntity$$Parcelable implements Parcelable, ParcelWrapper<OrderEntity> {

    /**
     * Android finds this field by name when unparcelling. Each createFromParcel call starts with
     * an empty identity collection, so back-references never reach across separate parcels.
     */
    public static final Parcelable.Creator<OrderEntity$$Parcelable> CREATOR = new Parcelable.Creator<OrderEntity$$Parcelable>() {
        
        public OrderEntity$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new OrderEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        
        public OrderEntity$$Parcelable[] newArray(int size) {
            return new OrderEntity$$Parcelable[size];
        }

    };
    private OrderEntity orderEntity;

    public OrderEntity$$Parcelable(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    /**
     * Returns the wrapped order, which is the freshly rebuilt instance after unparcelling.
     */
    public OrderEntity getParcel() {
        return orderEntity;
    }

    
    public int describeContents() {

        return 0;

    }

    
    public void writeToParcel(android.os.Parcel parcel, int flags) {

        write(orderEntity, parcel, flags, (new IdentityCollection()));

    }

    /**
     * Writes either a back-reference or a full record: the int identity comes first, then the
     * fields in a fixed sequence that differs from the entity's declaration order. Example: when
     * the same order is met a second time in one write, getKey returns its earlier id, only that
     * int is written, and no fields follow.
     */
    public static void write(OrderEntity object, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {

        int identity = identityMap.getKey(object);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(object));

            com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable.write(object.amount, parcel, flags, identityMap);

            parcel.writeString(object.remark);

            parcel.writeString(object.type);

            parcel.writeInt(object.userId);

            parcel.writeString(object.createdAt);

            parcel.writeString(object.payAmount);

            parcel.writeString(object.statusTrans);

            com.evbebex.guliguli.entity.GroupRoomEntity$$Parcelable.write(object.roomEntity, parcel, flags, identityMap);

            parcel.writeString(object.snumber);

            parcel.writeString(object.paidAt);

            // Lists are length-prefixed, and -1 marks null so read can tell null from empty. A
            // list of two strings writes 2 followed by the two strings, while an empty list writes
            // only 0.
            if (object.action == null) {

                parcel.writeInt(-1);

            } else {

                parcel.writeInt(object.action.size());


                for (java.lang.String aObject : object.action) {

                    parcel.writeString(aObject);

                }

            }

            parcel.writeInt(object.id);

            if (object.items == null) {

                parcel.writeInt(-1);

            } else {

                parcel.writeInt(object.items.size());


                for (com.evbebex.guliguli.bean.order.OrderItemEntity aObject : object.items) {

                    com.evbebex.guliguli.bean.order.OrderItemEntity$$Parcelable.write(aObject, parcel, flags, identityMap);

                }

            }

            parcel.writeString(object.status);

            parcel.writeString(object.updatedAt);

        }

    }

    /**
     * The leading int is the identity that write emitted. A position already known returns the
     * built instance without consuming any fields.
     */
    public static OrderEntity read(Parcel parcel, IdentityCollection identityMap) {

        int position = parcel.readInt();

        if (identityMap.containsKey(position)) {

            if (identityMap.isReserved(position)) {

                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " likely due to using @ParcelConstructor or @ParcelFactory.");

            }

            return (OrderEntity) identityMap.get(position);

        }

        // The new instance is stored under a reservation before its children are read, so a nested
        // reference back to this order resolves to this same partly filled object. read throws
        // only when a position is found still reserved and holding no object.
        int reservation = identityMap.reserve();

        OrderEntity orderEntity = new OrderEntity();

        identityMap.put(reservation, orderEntity);

        orderEntity.amount = AmoutEntity$$Parcelable.read(parcel, identityMap);

        orderEntity.remark = parcel.readString();

        orderEntity.type = parcel.readString();

        orderEntity.userId = parcel.readInt();

        orderEntity.createdAt = parcel.readString();

        orderEntity.payAmount = parcel.readString();

        orderEntity.statusTrans = parcel.readString();

        orderEntity.roomEntity = GroupRoomEntity$$Parcelable.read(parcel, identityMap);

        orderEntity.snumber = parcel.readString();

        orderEntity.paidAt = parcel.readString();

        int actionSize = parcel.readInt();

        ArrayList<String> actionList;

        // Any negative size, not only -1, yields a null list.
        if (actionSize < 0) {

            actionList = null;

        } else {

            actionList = new ArrayList<String>(actionSize);

            for (int index = 0; index < actionSize; index++) {

                actionList.add(parcel.readString());
            }
        }

        orderEntity.action = actionList;

        orderEntity.id = parcel.readInt();

        int itemsSize = parcel.readInt();

        ArrayList<OrderItemEntity> itemList;

        if (itemsSize < 0) {

            itemList = null;

        } else {

            itemList = new ArrayList<OrderItemEntity>(itemsSize);

            for (int index = 0; index < itemsSize; index++) {

                itemList.add(OrderItemEntity$$Parcelable.read(parcel, identityMap));
            }
        }

        orderEntity.items = itemList;

        orderEntity.status = parcel.readString();

        orderEntity.updatedAt = parcel.readString();

        // The order is also recorded under the stream position, the key that later back-references
        // use.
        identityMap.put(position, orderEntity);

        return orderEntity;

    }

}
