/*
 * Wraps an OrderDetailEntity so Android can pass it through a Parcel, using Parceler's
 * identity-tracking scheme. The static write method flattens each field in a fixed order, hands
 * nested entities to their own generated wrappers, and writes each list as a length followed by
 * its elements; read consumes exactly the same sequence. Both directions share an
 * IdentityCollection, so an instance met twice is written once and later referred to by number.
 * The field order in write and read must stay identical, because a parcel carries no names and one
 * shifted value misreads everything after it.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderDetailEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.order.OrderDetailEntity>
{

  /**
   * Order held for writeToParcel and returned unchanged by getParcel.
   */
  private com.evbebex.guliguli.bean.order.OrderDetailEntity orderDetailEntity$$0;

  public OrderDetailEntity$$Parcelable(com.evbebex.guliguli.bean.order.OrderDetailEntity orderDetailEntity) {
    orderDetailEntity$$0 = orderDetailEntity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write means identity numbers only have to agree
    // within this one parcel, and createFromParcel likewise starts from a fresh one.
    write(orderDetailEntity$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.bean.order.OrderDetailEntity orderDetailEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 when this exact instance has not yet been written into this parcel; any
    // other value is the number it was given earlier.
    int identity = identityMap.getKey(orderDetailEntity);
    if (identity != -1) {
      // Only the number is written for a repeat, so read returns the object it built the first
      // time instead of a copy, which keeps shared references and cycles intact.
      parcel .writeInt(identity);
    } else {
      // put assigns the new number, and it is written before the fields so read can register the
      // instance before reading them.
      parcel .writeInt(identityMap.put(orderDetailEntity));
      com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable.write(orderDetailEntity.amount, parcel, flags, identityMap);
      parcel .writeString(orderDetailEntity.refundStatusKey);
      parcel .writeString(orderDetailEntity.refundStatus);
      parcel .writeString(orderDetailEntity.remark);
      parcel .writeString(orderDetailEntity.type);
      com.evbebex.guliguli.entity.PackageEntity$$Parcelable.write(orderDetailEntity.packageEntity, parcel, flags, identityMap);
      parcel .writeInt(orderDetailEntity.userId);
      parcel .writeLong(orderDetailEntity.autoReceiveTime);
      // A list is encoded as -1 for null, otherwise its size and then each element; for example a
      // null refunds list writes just -1, an empty one writes 0, and two refunds write 2 followed
      // by two entity records.
      if (orderDetailEntity.refunds == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(orderDetailEntity.refunds.size());
        for (com.evbebex.guliguli.entity.RefundsEntity refundsEntity : orderDetailEntity.refunds) {
          com.evbebex.guliguli.entity.RefundsEntity$$Parcelable.write(refundsEntity, parcel, flags, identityMap);
        }
      }
      parcel .writeString(orderDetailEntity.createdAt);
      parcel .writeString(orderDetailEntity.deletedAt);
      parcel .writeString(orderDetailEntity.payAmount);
      parcel .writeString(orderDetailEntity.statusTrans);
      parcel .writeString(orderDetailEntity.snumber);
      parcel .writeString(orderDetailEntity.paidAt);
      if (orderDetailEntity.action == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(orderDetailEntity.action.size());
        // action holds plain strings, so each element is written directly rather than through a
        // wrapper.
        for (java.lang.String actionItem : orderDetailEntity.action) {
          parcel .writeString(actionItem);
        }
      }
      com.evbebex.guliguli.bean.order.ReceiptEntity$$Parcelable.write(orderDetailEntity.receipt, parcel, flags, identityMap);
      parcel .writeInt(orderDetailEntity.id);
      parcel .writeInt(orderDetailEntity.payValidTime);
      if (orderDetailEntity.items == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(orderDetailEntity.items.size());
        for (com.evbebex.guliguli.bean.order.OrderItemEntity orderItemEntity : orderDetailEntity.items) {
          com.evbebex.guliguli.bean.order.OrderItemEntity$$Parcelable.write(orderItemEntity, parcel, flags, identityMap);
        }
      }
      parcel .writeString(orderDetailEntity.status);
      parcel .writeLong(orderDetailEntity.payValidTimestamp);
      parcel .writeString(orderDetailEntity.updatedAt);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.evbebex.guliguli.bean.order.OrderDetailEntity getParcel() {
    return orderDetailEntity$$0;
  }

  /**
   * Rebuilds one OrderDetailEntity from the parcel's current position: if the leading number was
   * already seen in this identityMap it returns that instance, otherwise it creates a new one and
   * reads every field in write's order.
   */
  @SuppressWarnings("unchecked")
  public static com.evbebex.guliguli.bean.order.OrderDetailEntity read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap .containsKey(identity)) {
      // A number still marked reserved belongs to an instance whose construction has not finished,
      // so instead of returning it the read stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.bean.order.OrderDetailEntity) identityMap.get(identity);
    }
    int realIdentity = identityMap.reserve();
    com.evbebex.guliguli.bean.order.OrderDetailEntity orderDetailEntity = new com.evbebex.guliguli.bean.order.OrderDetailEntity();
    // The new object is registered before its fields are read, so a nested record that refers back
    // to this order by number resolves to this same object.
    identityMap.put(realIdentity, orderDetailEntity);
    orderDetailEntity.amount = com.evbebex.guliguli.bean.order.AmoutEntity$$Parcelable.read(parcel, identityMap);
    orderDetailEntity.refundStatusKey = parcel.readString();
    orderDetailEntity.refundStatus = parcel.readString();
    orderDetailEntity.remark = parcel.readString();
    orderDetailEntity.type = parcel.readString();
    orderDetailEntity.packageEntity = com.evbebex.guliguli.entity.PackageEntity$$Parcelable.read(parcel, identityMap);
    orderDetailEntity.userId = parcel .readInt();
    orderDetailEntity.autoReceiveTime = parcel .readLong();
    int refundsSize = parcel .readInt();
    java.util.ArrayList<com.evbebex.guliguli.entity.RefundsEntity> refunds;
    // Any negative size restores null, matching the -1 that write uses; a non-null list always
    // comes back as an ArrayList, whatever List type was written.
    if (refundsSize < 0) {
      refunds = null;
    } else {
      // Capacity comes from the written size, so a size of 0 yields an empty, non-null list.
      refunds = new java.util.ArrayList<com.evbebex.guliguli.entity.RefundsEntity>(refundsSize);
      for (int index = 0; index < refundsSize; index++) {
        com.evbebex.guliguli.entity.RefundsEntity refundsEntity = com.evbebex.guliguli.entity.RefundsEntity$$Parcelable.read(parcel, identityMap);
        refunds .add(refundsEntity);
      }
    }
    orderDetailEntity.refunds = refunds;
    orderDetailEntity.createdAt = parcel .readString();
    orderDetailEntity.deletedAt = parcel .readString();
    orderDetailEntity.payAmount = parcel .readString();
    orderDetailEntity.statusTrans = parcel .readString();
    orderDetailEntity.snumber = parcel .readString();
    orderDetailEntity.paidAt = parcel .readString();
    int actionSize = parcel .readInt();
    java.util.ArrayList<java.lang.String> action;
    if (actionSize < 0) {
      action = null;
    } else {
      action = new java.util.ArrayList<java.lang.String>(actionSize);
      for (int index = 0; index < actionSize; index++) {
        java.lang.String actionItem = parcel .readString();
        action .add(actionItem);
      }
    }
    orderDetailEntity.action = action;
    orderDetailEntity.receipt = com.evbebex.guliguli.bean.order.ReceiptEntity$$Parcelable.read(parcel, identityMap);
    orderDetailEntity.id = parcel .readInt();
    orderDetailEntity.payValidTime = parcel .readInt();
    int itemsSize = parcel .readInt();
    java.util.ArrayList<com.evbebex.guliguli.bean.order.OrderItemEntity> items;
    if (itemsSize < 0) {
      items = null;
    } else {
      items = new java.util.ArrayList<com.evbebex.guliguli.bean.order.OrderItemEntity>(itemsSize);
      for (int index = 0; index < itemsSize; index++) {
        com.evbebex.guliguli.bean.order.OrderItemEntity orderItemEntity = com.evbebex.guliguli.bean.order.OrderItemEntity$$Parcelable.read(parcel, identityMap);
        items .add(orderItemEntity);
      }
    }
    orderDetailEntity.items = items;
    orderDetailEntity.status = parcel .readString();
    orderDetailEntity.payValidTimestamp = parcel .readLong();
    orderDetailEntity.updatedAt = parcel .readString();
    // The object is also stored under the number read from the parcel, the one write assigned, so
    // later references carrying that number map to it.
    identityMap.put(identity, orderDetailEntity);
    return orderDetailEntity;
  }

  public static final Parcelable.Creator<OrderDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<OrderDetailEntity$$Parcelable>() {
    @Override
    public OrderDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
      // Each createFromParcel call reads with a new identity map, so references are shared only
      // within one parcel.
      return new OrderDetailEntity$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OrderDetailEntity$$Parcelable[] newArray(int size) {
      // Used by Android for arrays of this Parcelable; the slots start as null.
      return new OrderDetailEntity$$Parcelable[size];
    }
  };
}
