/*
 * Wraps a ProductStockEntity so Android can pass it through a Parcel, following the Parceler
 * library's ParcelWrapper contract. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Other wrappers can call write and
 * read with a shared collection when a stock entity sits inside a larger object graph. write and
 * read must visit the same fields in the same order, because the Parcel carries no field names.
 * List elements go to the wrappers of their own types, using the same collection.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.common.EmptyEntity$$Parcelable;
import com.evbebex.guliguli.bean.product.StockAttributeEntity$$Parcelable;
import com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductStockEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.order.ProductStockEntity>
{

  /**
   * Android calls this to rebuild the wrapper on the receiving side; the rebuilt entity is then
   * taken out through getParcel.
   */
  public static final Parcelable.Creator<ProductStockEntity$$Parcelable> CREATOR = new Parcelable.Creator<ProductStockEntity$$Parcelable>() {


    @Override
    public ProductStockEntity$$Parcelable createFromParcel(Parcel parcel) {
      return new ProductStockEntity$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ProductStockEntity$$Parcelable[] newArray(int size) {
      return new ProductStockEntity$$Parcelable[size] ;
    }

  }
  ;
  /**
   * Holds the entity exactly as it was passed to the constructor; nothing here copies it.
   */
  private com.evbebex.guliguli.bean.order.ProductStockEntity productStockEntity$$0;

  public ProductStockEntity$$Parcelable(com.evbebex.guliguli.bean.order.ProductStockEntity productStockEntity$$2) {
    productStockEntity$$0 = productStockEntity$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(productStockEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Each entity is written as an identity key. On its first sighting the key is followed by
   * identifier, availableQuantity, quantity, productId, stockAttributes, price, spikeBuyEntity,
   * attributesId, id and groupBuyEntity, which is exactly the order read consumes.
   */
  public static void write(com.evbebex.guliguli.bean.order.ProductStockEntity productStockEntity$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    int identity$$0 = identityCollection$$0 .getKey(productStockEntity$$1);
    // If the entity was already written in this pass, only its key goes out, so a shared or cyclic
    // reference is stored once and read back as the same instance.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // put registers the instance before its lists are written, so a nested element that points
      // back here takes the branch above instead of recursing without end.
      parcel$$1 .writeInt(identityCollection$$0 .put(productStockEntity$$1));
      parcel$$1 .writeString(productStockEntity$$1 .identifier);
      parcel$$1 .writeInt(productStockEntity$$1 .availableQuantity);
      parcel$$1 .writeInt(productStockEntity$$1 .quantity);
      parcel$$1 .writeInt(productStockEntity$$1 .productId);
      // Each list gets a count prefix, with -1 meaning null. An empty list writes 0 and no
      // elements, so null and empty stay distinct after a round trip.
      if (productStockEntity$$1 .stockAttributes == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(productStockEntity$$1 .stockAttributes.size());
        for (com.evbebex.guliguli.bean.product.StockAttributeEntity stockAttributeEntity$$1 : productStockEntity$$1 .stockAttributes) {
          StockAttributeEntity$$Parcelable.write(stockAttributeEntity$$1, parcel$$1, flags, identityCollection$$0);
        }
      }
      parcel$$1 .writeString(productStockEntity$$1 .price);
      if (productStockEntity$$1 .spikeBuyEntity == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(productStockEntity$$1 .spikeBuyEntity.size());
        for (com.evbebex.guliguli.bean.common.EmptyEntity emptyEntity$$1 : productStockEntity$$1 .spikeBuyEntity) {
          EmptyEntity$$Parcelable.write(emptyEntity$$1, parcel$$1, flags, identityCollection$$0);
        }
      }
      if (productStockEntity$$1 .attributesId == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(productStockEntity$$1 .attributesId.size());
        for (Integer int$$0 : productStockEntity$$1 .attributesId) {
          // Each boxed element gets its own marker, so the list [5, null] is written as 2, 1, 5,
          // -1.
          if (int$$0 == null) {
            parcel$$1 .writeInt(-1);
          } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(int$$0);
          }
        }
      }
      parcel$$1 .writeInt(productStockEntity$$1 .id);
      if (productStockEntity$$1 .groupBuyEntity == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(productStockEntity$$1 .groupBuyEntity.size());
        for (com.evbebex.guliguli.entity.GroupBuyEntity groupBuyEntity$$1 : productStockEntity$$1 .groupBuyEntity) {
          GroupBuyEntity$$Parcelable.write(groupBuyEntity$$1, parcel$$1, flags, identityCollection$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public com.evbebex.guliguli.bean.order.ProductStockEntity getParcel() {
    return productStockEntity$$0;
  }

  /**
   * Reverses write: it reads the key, then either returns the instance already built for that key
   * or builds a new one field by field.
   */
  public static com.evbebex.guliguli.bean.order.ProductStockEntity read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityCollection$$1 .containsKey(identity$$1)) {
      // A key that is still marked reserved has no usable instance, so reading stops with an
      // exception rather than return an unfinished object.
      if (identityCollection$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.evbebex.guliguli.bean.order.ProductStockEntity) identityCollection$$1 .get(identity$$1));
    } else {
      // Reserving a key and putting the empty instance there before any nested read lets elements
      // that refer back to this entity resolve to it.
      int reservation$$0 = identityCollection$$1 .reserve();
      // Relies on the public no-argument constructor; every field is then assigned directly from
      // the parcel.
      com.evbebex.guliguli.bean.order.ProductStockEntity productStockEntity$$3 = new com.evbebex.guliguli.bean.order.ProductStockEntity();
      identityCollection$$1 .put(reservation$$0, productStockEntity$$3);
      productStockEntity$$3 .identifier = parcel$$2 .readString();
      productStockEntity$$3 .availableQuantity = parcel$$2 .readInt();
      productStockEntity$$3 .quantity = parcel$$2 .readInt();
      productStockEntity$$3 .productId = parcel$$2 .readInt();
      int int$$1 = parcel$$2 .readInt();
      java.util.ArrayList<com.evbebex.guliguli.bean.product.StockAttributeEntity> list$$0;
      // A negative count is the null marker from write, and a count of 0 yields an empty list.
      if (int$$1 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new java.util.ArrayList<com.evbebex.guliguli.bean.product.StockAttributeEntity>(int$$1);
        for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
          list$$0 .add(StockAttributeEntity$$Parcelable.read(parcel$$2, identityCollection$$1));
        }
      }
      productStockEntity$$3 .stockAttributes = list$$0;
      productStockEntity$$3 .price = parcel$$2 .readString();
      int int$$3 = parcel$$2 .readInt();
      java.util.ArrayList<com.evbebex.guliguli.bean.common.EmptyEntity> list$$1;
      if (int$$3 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new java.util.ArrayList<com.evbebex.guliguli.bean.common.EmptyEntity>(int$$3);
        for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
          list$$1 .add(EmptyEntity$$Parcelable.read(parcel$$2, identityCollection$$1));
        }
      }
      productStockEntity$$3 .spikeBuyEntity = list$$1;
      int int$$5 = parcel$$2 .readInt();
      java.util.ArrayList<Integer> list$$2;
      if (int$$5 < 0) {
        list$$2 = null;
      } else {
        list$$2 = new java.util.ArrayList<Integer>(int$$5);
        for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
          Integer integer$$0;
          // The first int is the null marker, and the value follows only when the marker is
          // non-negative, matching the 1-then-value pair that write emits.
          if (parcel$$2 .readInt() < 0) {
            integer$$0 = null;
          } else {
            integer$$0 = parcel$$2 .readInt();
          }
          list$$2 .add(integer$$0);
        }
      }
      productStockEntity$$3 .attributesId = list$$2;
      productStockEntity$$3 .id = parcel$$2 .readInt();
      int int$$7 = parcel$$2 .readInt();
      java.util.ArrayList<com.evbebex.guliguli.entity.GroupBuyEntity> list$$3;
      if (int$$7 < 0) {
        list$$3 = null;
      } else {
        list$$3 = new java.util.ArrayList<com.evbebex.guliguli.entity.GroupBuyEntity>(int$$7);
        for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
          list$$3 .add(GroupBuyEntity$$Parcelable.read(parcel$$2, identityCollection$$1));
        }
      }
      productStockEntity$$3 .groupBuyEntity = list$$3;
      com.evbebex.guliguli.bean.order.ProductStockEntity productStockEntity$$2 = productStockEntity$$3;
      // Also stores the finished entity under the key read from the parcel, so later
      // back-references that carry that key return this instance.
      identityCollection$$1 .put(identity$$1, productStockEntity$$2);
      return productStockEntity$$2;
    }
  }

}
