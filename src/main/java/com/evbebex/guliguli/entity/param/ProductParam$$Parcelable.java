/*
 * Serializes a ProductParam into an Android Parcel and back. It works on its own through
 * writeToParcel and CREATOR, and as an element of OrderRequestParams' product list through the
 * static write and read, which take the caller's IdentityCollection. Fields follow the identity id
 * in the fixed order ac, quantity, stockId, and read must match that order.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductParam$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.ProductParam> {

  private com.evbebex.guliguli.entity.param.ProductParam params;

  public ProductParam$$Parcelable(com.evbebex.guliguli.entity.param.ProductParam params$$2) {
    this.params = params$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(params, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.param.ProductParam params$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(params$$1);
    // The same instance was met earlier in this parcel, for instance twice in an order's product
    // list, so only its id is written.
    if (identity$$0 != -1) {
       parcel$$1.writeInt(identity$$0);
      
    } else {
       // The id comes first so read can decide between a back-reference and a full object before
       // touching any field.
       parcel$$1.writeInt(identityMap$$0.put(params$$1));
       parcel$$1.writeString(params$$1.ac);
       parcel$$1.writeInt(params$$1.quantity);
       parcel$$1.writeInt(params$$1.stockId);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.ProductParam getParcel() {
    return params;
  }

  public static final Parcelable.Creator<ProductParam$$Parcelable> CREATOR = new Parcelable.Creator<ProductParam$$Parcelable>() {
    @Override
    public ProductParam$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ProductParam$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public ProductParam$$Parcelable[] newArray(int size) {
      return new ProductParam$$Parcelable[size];
    }
  };

  public static com.evbebex.guliguli.entity.param.ProductParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved id belongs to an object still being read; returning it would expose a
      // half-built product, so this throws.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.ProductParam) identityMap$$1.get(identity$$1);
    }
    int reservation$$0 = identityMap$$1.reserve();
    com.evbebex.guliguli.entity.param.ProductParam productParam;
    productParam = new com.evbebex.guliguli.entity.param.ProductParam();
    identityMap$$1.put(reservation$$0, productParam);
    productParam.ac = parcel$$3.readString();
    productParam.quantity = parcel$$3.readInt();
    productParam.stockId = parcel$$3.readInt();
    // Later references to this id, such as a duplicate list entry, get this same instance.
    identityMap$$1.put(identity$$1, productParam);
    return productParam;
  }

}
