/*
 * Wraps a GroupEntity so it can travel through an Android Parcel. Its fields are written and read
 * in one fixed order, and each nested entity goes to its own wrapper's static write or read. A
 * single IdentityCollection is shared across one whole write or read. It maps each instance to an
 * integer key, so an object reached twice is written in full once and referenced by key after
 * that. Because the parcel carries no field names, the order in write and read must match exactly.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupEntity$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<com.evbebex.guliguli.entity.GroupEntity> {

    private com.evbebex.guliguli.entity.GroupEntity groupEntity$$0;

    public GroupEntity$$Parcelable(com.evbebex.guliguli.entity.GroupEntity entity) {
        groupEntity$$0 = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write makes keys start fresh for every
        // parcel; the nested calls below all share this one map.
        write(groupEntity$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(final com.evbebex.guliguli.entity.GroupEntity entity,
                             Parcel parcel, int flags,
                             org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written; then a new key is written followed by
        // every field, otherwise only the key is written, so a second reference to the same object
        // costs one int.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            // Nested entities are passed the same identityMap, so an instance shared between, say,
            // item and order is written once.
            com.evbebex.guliguli.entity.GroupRoomEntity$$Parcelable.write(entity.groupRoom,
                                                                         parcel,
                                                                         flags,
                                                                         identityMap);
            com.evbebex.guliguli.bean.order.OrderItemEntity$$Parcelable.write(entity.item,
                                                                             parcel,
                                                                             flags,
                                                                             identityMap);
            parcel.writeInt(entity.quantity);
            parcel.writeInt(entity.productId);
            parcel.writeInt(entity.orderId);
            com.evbebex.guliguli.bean.order.ProductStockEntity$$Parcelable
                    .write(entity.productStock, parcel, flags, identityMap);
            parcel.writeInt(entity.productStockId);
            parcel.writeInt(entity.userId);
            parcel.writeInt(entity.groupRoomId);
            // writeString accepts null, and readString returns it as null again.
            parcel.writeString(entity.createdAt);
            parcel.writeInt(entity.isHeader);
            parcel.writeString(entity.price);
            parcel.writeInt(entity.id);
            parcel.writeString(entity.updatedAt);
            com.evbebex.guliguli.bean.order.OrderEntity$$Parcelable
                    .write(entity.order, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public com.evbebex.guliguli.entity.GroupEntity getParcel() {
        return groupEntity$$0;
    }

    public static final Parcelable.Creator<GroupEntity$$Parcelable> CREATOR
            = new Parcelable.Creator<GroupEntity$$Parcelable>() {

        @Override
        public GroupEntity$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts with a fresh map, matching writeToParcel, so the keys read here
            // line up with the keys that were written.
            return new GroupEntity$$Parcelable(
                    read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public GroupEntity$$Parcelable[] newArray(int size) {
            return new GroupEntity$$Parcelable[size];
        }
    };

    public static com.evbebex.guliguli.entity.GroupEntity read(Parcel parcel,
            org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map returns the earlier instance; a key that is only reserved means
        // an object still being built was reached again, which cannot be resolved and throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.entity.GroupEntity) identityMap.get(identity);
        } else {
            // The empty entity is registered under a reserved key before its fields are read, then
            // stored under the parcel's identity once complete, so later references to that
            // identity return this same object.
            int key = identityMap.reserve();
            com.evbebex.guliguli.entity.GroupEntity entity = new com.evbebex.guliguli.entity.GroupEntity();
            identityMap.put(key, entity);
            entity.groupRoom = com.evbebex.guliguli.entity.GroupRoomEntity$$Parcelable
                    .read(parcel, identityMap);
            entity.item = com.evbebex.guliguli.bean.order.OrderItemEntity$$Parcelable
                    .read(parcel, identityMap);
            // Reads follow write's order exactly: groupRoom, item, quantity, productId, orderId,
            // productStock, and so on to order; swapping any two would shift every later value.
            entity.quantity = parcel.readInt();
            entity.productId = parcel.readInt();
            entity.orderId = parcel.readInt();
            entity.productStock = com.evbebex.guliguli.bean.order.ProductStockEntity$$Parcelable
                    .read(parcel, identityMap);
            entity.productStockId = parcel.readInt();
            entity.userId = parcel.readInt();
            entity.groupRoomId = parcel.readInt();
            entity.createdAt = parcel.readString();
            entity.isHeader = parcel.readInt();
            entity.price = parcel.readString();
            entity.id = parcel.readInt();
            entity.updatedAt = parcel.readString();
            entity.order = com.evbebex.guliguli.bean.order.OrderEntity$$Parcelable
                    .read(parcel, identityMap);
            identityMap.put(identity, entity);
            return entity;
        }
    }
}
