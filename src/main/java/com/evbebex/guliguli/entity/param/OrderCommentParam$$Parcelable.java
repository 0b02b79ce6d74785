/*
 * Wraps an OrderCommentParam for an Android Parcel. write emits an identity key and the orderId,
 * then the products list as a length followed by one OrderCommentItemParam record per entry; read
 * reverses this in the same order. One IdentityCollection is threaded through the nested item and
 * image writes, so an instance appearing more than once in the tree is stored once and restored as
 * one shared object. writeToParcel and CREATOR each start with a fresh collection, so sharing
 * never spans two separate parcels.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderCommentParam$$Parcelable
    implements Parcelable, ParcelWrapper<OrderCommentParam>
{

  private OrderCommentParam orderCommentParam$$0;
  public static final Parcelable.Creator<OrderCommentParam$$Parcelable> CREATOR = new Creator<OrderCommentParam$$Parcelable>() {


    @Override
    public OrderCommentParam$$Parcelable[] newArray(int size) {
      return new OrderCommentParam$$Parcelable[size];
    }

    @Override
    public OrderCommentParam$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new OrderCommentParam$$Parcelable(OrderCommentParam$$Parcelable.read(parcel$$0, new org.parceler.IdentityCollection()));
    }
  }
  ;

  public OrderCommentParam$$Parcelable(OrderCommentParam orderCommentParam$$2) {
    orderCommentParam$$0 = orderCommentParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    OrderCommentParam$$Parcelable.write(orderCommentParam$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  public static void write(OrderCommentParam orderCommentParam$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$1 = identityMap$$0.getKey(orderCommentParam$$1);
    if (identity$$1 != -1) {
      parcel$$2.writeInt(identity$$1);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(orderCommentParam$$1));
      parcel$$2.writeString(orderCommentParam$$1.orderId);
      // A value of -1 marks a null list, and read restores null. An empty list writes 0 and comes
      // back empty, not null.
      if (orderCommentParam$$1.products == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(orderCommentParam$$1.products.size());
        for (OrderCommentItemParam pOrderCommentItemParam : orderCommentParam$$1.products) {
          // Each item record is written inline, nested images included, before the next item
          // starts, so read must consume them in the same sequence.
          OrderCommentItemParam$$Parcelable.write(pOrderCommentItemParam, parcel$$2, flags$$0, identityMap$$0);
        }
      }
    }
  }

  public static OrderCommentParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    OrderCommentParam orderCommentParam$$3;
    int identity$$2 = parcel$$3.readInt();
    // A key already in the collection returns the stored object, unless the key is only reserved,
    // meaning that object's fields are still being read.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderCommentParam) identityMap$$1.get(identity$$2);
    }
    int reservation$$0 = identityMap$$1.reserve();
    orderCommentParam$$3 = new OrderCommentParam();
    identityMap$$1.put(reservation$$0, orderCommentParam$$3);
    orderCommentParam$$3.orderId = parcel$$3.readString();
    int length$$0 = parcel$$3.readInt();
    ArrayList<OrderCommentItemParam> list$$0;
    if (length$$0 < 0) {
      list$$0 = null;
    } else {
      // For example, a length of 3 reads three item records in turn, and each may resolve to an
      // object restored earlier in this parcel.
      list$$0 = new ArrayList<OrderCommentItemParam>(length$$0);
      int i$$0 = 0;
      while (i$$0 < length$$0) {
        list$$0.add(OrderCommentItemParam$$Parcelable.read(parcel$$3, identityMap$$1));
        i$$0++;
      }
    }
    orderCommentParam$$3.products = list$$0;
    identityMap$$1.put(identity$$2, orderCommentParam$$3);
    return orderCommentParam$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OrderCommentParam getParcel() {
    return orderCommentParam$$0;
  }
}
