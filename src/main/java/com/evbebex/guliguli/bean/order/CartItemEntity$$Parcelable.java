/*
 * Converts a CartItemEntity to and from a Parcel. write and read handle the fields in one fixed
 * order. An IdentityCollection hands out handles, so an item already written is emitted as just
 * its handle and is read back as the same instance. The nested product travels through its own
 * wrapper with the shared collection.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.product.ProductEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartItemEntity$$Parcelable
    implements Parcelable, ParcelWrapper<CartItemEntity>
{

    private CartItemEntity cartItemEntity;
    /**
     * Each parcel gets its own IdentityCollection here, so handles are scoped to a single parcel.
     */
    public static final android.os.Parcelable.Creator<CartItemEntity$$Parcelable> CREATOR = new Creator<CartItemEntity$$Parcelable>() {


                public CartItemEntity$$Parcelable createFromParcel(Parcel parcel) {
                    return new CartItemEntity$$Parcelable(CartItemEntity$$Parcelable.read(parcel, new IdentityCollection()));
                }

                public CartItemEntity$$Parcelable[] newArray(int size) {
                    return new CartItemEntity$$Parcelable[size];
                }

    }
    ;
    
    public CartItemEntity$$Parcelable(CartItemEntity entity) {
        cartItemEntity = entity;
    }

    public int describeContents() {
        return 0;
    }

    public CartItemEntity getParcel() {
        return cartItemEntity;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(cartItemEntity, parcel, flags, new IdentityCollection());
    }

    public static CartItemEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int handle = parcel.readInt();
        CartItemEntity entity;
        // A repeated handle carries no field data, so the instance registered earlier is returned
        // instead.
        if (identityCollection.containsKey(handle)) {
            if (identityCollection.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            entity = ((CartItemEntity) identityCollection.get(handle));
        } else {
            // Reserving and registering the item before its product is read lets a product that
            // refers back to this item get this same instance.
            int reservation = identityCollection.reserve();
            entity = new CartItemEntity();
            identityCollection.put(reservation, entity);
            entity.product = ProductEntity$$Parcelable.read(parcel, identityCollection);
            entity.ac = parcel.readString();
            entity.quantity = parcel.readInt();
            entity.productId = parcel.readInt();
            entity.discountPrice = parcel.readString();
            entity.usedPrice = parcel.readString();
            entity.productStockId = parcel.readInt();
            entity.expressFee = parcel.readString();
            entity.deliveryDepot = parcel.readString();
            boolean productGift;
            // Only exactly 1 decodes as true. Every other int, including 0, gives false, which
            // matches write emitting 1 or 0.
            if (parcel.readInt() == 1) {
                productGift = true;
            } else {
                productGift = false;
            }
            entity.isProductGift = productGift;
            entity.subtotal = parcel.readDouble();
            entity.price = parcel.readString();
            entity.attributeName = parcel.readString();
            entity.id = parcel.readInt();
            entity.deliveryDepotId = parcel.readInt();
            // Storing the item under the handle from the parcel lets later repeats of that handle
            // resolve to it.
            identityCollection.put(handle, entity);
        }
        return entity;
    }

    public static void write(CartItemEntity entity, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
        // A result of -1 means the item has not yet been written into this collection.
        int handle = identityCollection.getKey(entity);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityCollection.put(entity));
            // This order must match read field for field. Many fields share a type, so a swap
            // would not fail. For example, exchanging quantity and productId, both ints, would
            // silently trade their values.
            ProductEntity$$Parcelable.write(entity.product, parcel, parcelableFlags, identityCollection);
            parcel.writeString(entity.ac);
            parcel.writeInt(entity.quantity);
            parcel.writeInt(entity.productId);
            parcel.writeString(entity.discountPrice);
            parcel.writeString(entity.usedPrice);
            parcel.writeInt(entity.productStockId);
            parcel.writeString(entity.expressFee);
            parcel.writeString(entity.deliveryDepot);
            // A Parcel has no boolean slot here, so the flag travels as an int.
            int productGiftFlag;
            if (entity.isProductGift) {
                productGiftFlag = 1;
            } else {
                productGiftFlag = 0;
            }
            parcel.writeInt(productGiftFlag);
            parcel.writeDouble(entity.subtotal);
            parcel.writeString(entity.price);
            parcel.writeString(entity.attributeName);
            parcel.writeInt(entity.id);
            parcel.writeInt(entity.deliveryDepotId);
        }
    }

}
