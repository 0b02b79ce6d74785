/*
 * Converts a GroupRoomEntity to and from an Android Parcel so it can be passed in Intents and
 * Bundles. write emits an identity key and then the fields in one fixed order, handing the follows
 * list and groupBuy to the FollowsEntity and GroupBuyEntity wrappers, and read consumes exactly
 * that order. Both sides pass one IdentityCollection through the whole object graph, so an
 * instance met twice is written once and referred to by key afterwards. The read and write
 * sequences must stay mirror images, because a field added, dropped or moved on one side only
 * shifts every later read.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupRoomEntity$$Parcelable implements Parcelable, ParcelWrapper<GroupRoomEntity> {

    private GroupRoomEntity groupRoomEntity;

    public GroupRoomEntity$$Parcelable(GroupRoomEntity groupRoomEntity) {
        this.groupRoomEntity = groupRoomEntity;
    }

    @Override
    public GroupRoomEntity getParcel() {
        return groupRoomEntity;
    }

    /**
     * Android rebuilds the wrapper through CREATOR, and each call starts with an empty identity
     * map, so keys from one parcel never resolve against another.
     */
    public static final Creator<GroupRoomEntity$$Parcelable> CREATOR = new Creator<GroupRoomEntity$$Parcelable>() {
        @Override
        public GroupRoomEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new GroupRoomEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GroupRoomEntity$$Parcelable[] newArray(int size) {
            return new GroupRoomEntity$$Parcelable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A fresh map per top-level write matches the fresh map CREATOR uses on the read side.
        write(groupRoomEntity, out, flags, new IdentityCollection());
    }

    public static GroupRoomEntity read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A key already in the map is a back-reference: the body was read earlier, so the stored
        // object is returned and no fields are consumed.
        if (identityMap.containsKey(key)) {
            // A key still marked reserved belongs to an object whose construction has not
            // finished, so it cannot be handed out.
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GroupRoomEntity) identityMap.get(key);
            }
        } else {
            // Registering the new object before any field is read lets a nested record that refers
            // back to it receive this same, partly filled instance.
            int reservedKey = identityMap.reserve();
            GroupRoomEntity groupRoomEntity = new GroupRoomEntity();
            identityMap.put(reservedKey, groupRoomEntity);
            groupRoomEntity.image = parcel.readString();
            groupRoomEntity.productId = parcel.readInt();
            groupRoomEntity.orderId = parcel.readInt();
            // -1 encodes a null list and 0 an empty one, so they stay distinct: -1 gives null, 0
            // gives an empty ArrayList, 2 reads two FollowsEntity records.
            int followsSize = parcel.readInt();
            ArrayList<FollowsEntity> arrayList;
            if (followsSize < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList<>(followsSize);
                for (int i = 0; i < followsSize; ++i) {
                    arrayList.add(FollowsEntity$$Parcelable.read(parcel, identityMap));
                }
            }
            groupRoomEntity.follows = arrayList;
            groupRoomEntity.groupBuy = GroupBuyEntity$$Parcelable.read(parcel, identityMap);
            groupRoomEntity.allFollowers = parcel.readInt();
            groupRoomEntity.endAt = parcel.readString();
            groupRoomEntity.endAtTimestamp = parcel.readLong();
            groupRoomEntity.productStockId = parcel.readInt();
            groupRoomEntity.userId = parcel.readInt();
            groupRoomEntity.productName = parcel.readString();
            groupRoomEntity.createdAt = parcel.readString();
            groupRoomEntity.followNum = parcel.readInt();
            groupRoomEntity.activityPrice = parcel.readString();
            groupRoomEntity.size = parcel.readInt();
            // Any stored value other than 1 reads back as false; write only ever emits 1 or 0.
            groupRoomEntity.isHeader = parcel.readInt() == 1;
            groupRoomEntity.id = parcel.readInt();
            groupRoomEntity.groupBuyId = parcel.readInt();
            groupRoomEntity.startAt = parcel.readString();
            groupRoomEntity.status = parcel.readString();
            groupRoomEntity.updatedAt = parcel.readString();
            // The object is also stored under the key taken from the parcel, so later
            // back-references with that key resolve to it.
            identityMap.put(key, groupRoomEntity);
            return groupRoomEntity;
        }
    }

    public static void write(GroupRoomEntity groupRoomEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet seen in this traversal; a seen object costs only
        // its key, which keeps shared instances shared.
        int key = identityMap.getKey(groupRoomEntity);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns and returns the next key before any field is written, so a reference
            // cycle back to this object writes just the key instead of recursing forever.
            parcel.writeInt(identityMap.put(groupRoomEntity));
            parcel.writeString(groupRoomEntity.image);
            parcel.writeInt(groupRoomEntity.productId);
            parcel.writeInt(groupRoomEntity.orderId);
            if (groupRoomEntity.follows == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(groupRoomEntity.follows.size());
                Iterator<FollowsEntity> iterator = groupRoomEntity.follows.iterator();
                while (iterator.hasNext()) {
                    FollowsEntity$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
                }
            }
            // The same identity map is passed down so keys stay numbered across the whole graph.
            GroupBuyEntity$$Parcelable.write(groupRoomEntity.groupBuy, parcel, flags, identityMap);
            parcel.writeInt(groupRoomEntity.allFollowers);
            parcel.writeString(groupRoomEntity.endAt);
            parcel.writeLong(groupRoomEntity.endAtTimestamp);
            parcel.writeInt(groupRoomEntity.productStockId);
            parcel.writeInt(groupRoomEntity.userId);
            parcel.writeString(groupRoomEntity.productName);
            parcel.writeString(groupRoomEntity.createdAt);
            parcel.writeInt(groupRoomEntity.followNum);
            parcel.writeString(groupRoomEntity.activityPrice);
            parcel.writeInt(groupRoomEntity.size);
            parcel.writeInt(groupRoomEntity.isHeader ? 1 : 0);
            parcel.writeInt(groupRoomEntity.id);
            parcel.writeInt(groupRoomEntity.groupBuyId);
            parcel.writeString(groupRoomEntity.startAt);
            parcel.writeString(groupRoomEntity.status);
            parcel.writeString(groupRoomEntity.updatedAt);
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
