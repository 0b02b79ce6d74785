/*
 * Moves an OrderRequestParams and its ProductParam list through an Android Parcel. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and pass it to the static write and read.
 * Those hand the same collection to ProductParam$$Parcelable, so a repeated product instance is
 * written once and afterwards referenced by its id. read must consume values in exactly the order
 * write emits them.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderRequestParams$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.OrderRequestParams> {

  private com.evbebex.guliguli.entity.param.OrderRequestParams params;

  public OrderRequestParams$$Parcelable(com.evbebex.guliguli.entity.param.OrderRequestParams params$$2) {
    this.params = params$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new collection per write, so ids only refer to objects within this one parcel.
    write(params, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.param.OrderRequestParams params$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // Any id other than -1 means this object was already written into this parcel, so only the id
    // is emitted and the fields are skipped.
    int identity$$0 = identityMap$$0.getKey(params$$1);
    if (identity$$0 != -1) {
       parcel$$1.writeInt(identity$$0);
      
    } else {
       parcel$$1.writeInt(identityMap$$0.put(params$$1));
       parcel$$1.writeInt(params$$1.groupRoomId);
       parcel$$1.writeInt(params$$1.giftId);
       parcel$$1.writeString(params$$1.action);
       parcel$$1.writeString(params$$1.type);
       parcel$$1.writeInt(params$$1.addressId);
      // A null list is encoded as count -1 and an empty list as 0. For example, two products write
      // 2, then each product's own identity and fields.
      if (params$$1.products == null) {
         parcel$$1.writeInt(-1);
        
      } else {
         parcel$$1.writeInt(params$$1.products.size());
        for (com.evbebex.guliguli.entity.param.ProductParam com$evbebex$guliguli$entity$param$ProductParam$ : params$$1.products) {
          // The shared identityMap lets a ProductParam listed twice be written in full once and as
          // a bare id the second time.
          com.evbebex.guliguli.entity.param.ProductParam$$Parcelable.write(com$evbebex$guliguli$entity$param$ProductParam$, parcel$$1, flags, identityMap$$0);
        }
        
      }
      
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.OrderRequestParams getParcel() {
    return params;
  }

  public static final Parcelable.Creator<OrderRequestParams$$Parcelable> CREATOR = new Parcelable.Creator<OrderRequestParams$$Parcelable>() {
    @Override
    public OrderRequestParams$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new OrderRequestParams$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public OrderRequestParams$$Parcelable[] newArray(int size) {
      return new OrderRequestParams$$Parcelable[size];
    }
  };

  public static com.evbebex.guliguli.entity.param.OrderRequestParams read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known id is a back-reference. If it is still reserved, the object is mid-build, so reading
    // stops with an exception instead of returning a half-filled instance.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.OrderRequestParams) identityMap$$1.get(identity$$1);
    }
    // The empty instance is reserved before any field is read, which is what lets the check above
    // detect loops through nested reads.
    int reservation$$0 = identityMap$$1.reserve();
    com.evbebex.guliguli.entity.param.OrderRequestParams orderRequestParams;
    orderRequestParams = new com.evbebex.guliguli.entity.param.OrderRequestParams();
    identityMap$$1.put(reservation$$0, orderRequestParams);
    orderRequestParams.groupRoomId = parcel$$3.readInt();
    orderRequestParams.giftId = parcel$$3.readInt();
    orderRequestParams.action = parcel$$3.readString();
    orderRequestParams.type = parcel$$3.readString();
    orderRequestParams.addressId = parcel$$3.readInt();
    java.util.List<com.evbebex.guliguli.entity.param.ProductParam> list$$0;
    int count$$0 = parcel$$3.readInt();
    // A negative count restores null, and 0 gives an empty list, matching write.
    if (count$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<com.evbebex.guliguli.entity.param.ProductParam>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        com.evbebex.guliguli.entity.param.ProductParam com$evbebex$guliguli$entity$param$ProductParam$;
        com$evbebex$guliguli$entity$param$ProductParam$ = com.evbebex.guliguli.entity.param.ProductParam$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$0.add(com$evbebex$guliguli$entity$param$ProductParam$);
      }
    }
    orderRequestParams.products = list$$0;
    // Later references to this id in the same parcel resolve to this same instance.
    identityMap$$1.put(identity$$1, orderRequestParams);
    return orderRequestParams;
  }

}
