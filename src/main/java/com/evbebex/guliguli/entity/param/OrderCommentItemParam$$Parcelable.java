/*
 * Wraps an OrderCommentItemParam for an Android Parcel. write emits an identity key, then itemId,
 * the images list, stockName, id and content, and read consumes them in exactly that order. That
 * order differs from the field declarations, so both methods must be edited together. Each image
 * is handed to UrlParam$$Parcelable with the same identity collection, so an instance repeated
 * within the record is written once. writeToParcel and CREATOR each begin with a fresh collection.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderCommentItemParam$$Parcelable
    implements Parcelable, ParcelWrapper<OrderCommentItemParam>
{

  private OrderCommentItemParam orderCommentItemParam$$0;
  public static final Parcelable.Creator<OrderCommentItemParam$$Parcelable> CREATOR = new Creator<OrderCommentItemParam$$Parcelable>() {


    @Override
    public OrderCommentItemParam$$Parcelable[] newArray(int size) {
      return new OrderCommentItemParam$$Parcelable[size];
    }

    @Override
    public OrderCommentItemParam$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new OrderCommentItemParam$$Parcelable(OrderCommentItemParam$$Parcelable.read(parcel$$0, new org.parceler.IdentityCollection()));
    }
  }
  ;

  public OrderCommentItemParam$$Parcelable(OrderCommentItemParam orderCommentItemParam$$2) {
    orderCommentItemParam$$0 = orderCommentItemParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    OrderCommentItemParam$$Parcelable.write(orderCommentItemParam$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  public static void write(OrderCommentItemParam orderCommentItemParam$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$1 = identityMap$$0.getKey(orderCommentItemParam$$1);
    // If this instance was seen before with this collection, only the old key is written, and read
    // maps it back to the object already built.
    if (identity$$1 != -1) {
      parcel$$2.writeInt(identity$$1);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(orderCommentItemParam$$1));
      parcel$$2.writeInt(orderCommentItemParam$$1.itemId);
      // A null list is marked by a length of -1, which read turns back into null. An empty list
      // writes 0 and comes back as an empty list, not null.
      if (orderCommentItemParam$$1.images == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(orderCommentItemParam$$1.images.size());
        for (UrlParam pUrlParam : orderCommentItemParam$$1.images) {
          // Passing the shared collection down keeps identity keys consistent between this item
          // and its nested image records.
          UrlParam$$Parcelable.write(pUrlParam, parcel$$2, flags$$0, identityMap$$0);
        }
      }
      parcel$$2.writeString(orderCommentItemParam$$1.stockName);
      parcel$$2.writeInt(orderCommentItemParam$$1.id);
      parcel$$2.writeString(orderCommentItemParam$$1.content);
    }
  }

  public static OrderCommentItemParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    OrderCommentItemParam orderCommentItemParam$$3;
    int identity$$2 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderCommentItemParam) identityMap$$1.get(identity$$2);
    }
    int reservation$$0 = identityMap$$1.reserve();
    orderCommentItemParam$$3 = new OrderCommentItemParam();
    identityMap$$1.put(reservation$$0, orderCommentItemParam$$3);
    orderCommentItemParam$$3.itemId = parcel$$3.readInt();
    int length$$0 = parcel$$3.readInt();
    ArrayList<UrlParam> list$$0;
    // Any negative length means null. With a length of 2, for example, two UrlParam records follow
    // and are read in sequence into a list sized for them.
    if (length$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<UrlParam>(length$$0);
      int i$$0 = 0;
      while (i$$0 < length$$0) {
        list$$0.add(UrlParam$$Parcelable.read(parcel$$3, identityMap$$1));
        i$$0++;
      }
    }
    orderCommentItemParam$$3.images = list$$0;
    orderCommentItemParam$$3.stockName = parcel$$3.readString();
    orderCommentItemParam$$3.id = parcel$$3.readInt();
    orderCommentItemParam$$3.content = parcel$$3.readString();
    // Filing the item under its key from the parcel lets later references to that key return this
    // instance.
    identityMap$$1.put(identity$$2, orderCommentItemParam$$3);
    return orderCommentItemParam$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OrderCommentItemParam getParcel() {
    return orderCommentItemParam$$0;
  }
}
