/*
 * Moves a ProductEntity through an Android Parcel by writing each field in a fixed order, then
 * reading them back in the same order into a new instance. The nested spike buy, group buy, media,
 * pivot and brand objects go through their own wrappers' write and read methods. These share the
 * same IdentityCollection, so an object met more than once in one operation is written once and
 * referenced by key after that. writeToParcel and CREATOR start the collection, and getParcel
 * hands back the wrapped product.
 */
package com.evbebex.guliguli.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.common.BrandEntity$$Parcelable;
import com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable;
import com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable;
import com.evbebex.guliguli.entity.PivotEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductEntity$$Parcelable implements Parcelable, ParcelWrapper<ProductEntity> {

    private ProductEntity productEntity$$0;

    public ProductEntity$$Parcelable(ProductEntity productEntity$$2) {
        productEntity$$0 = productEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means instances are deduplicated only inside this one
        // write, not across separate parcels.
        write(productEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Text and prices go out as strings, counts and flags as ints, and nested objects through
     * delegated calls. This sequence is the parcel's format. Adding, removing or reordering a
     * field needs the same change in read, or every later value lands in the wrong field.
     */
    public static void write(ProductEntity productEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(productEntity$$1);
        if (identity$$0 != -1) {
            // This product was already written in this operation, so only its key goes out and
            // read returns the instance it built earlier.
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(productEntity$$1));
            // Nested writers get the same collection and flags, so a child they have already seen
            // is also written as a key.
            SpikeBuyEntity$$Parcelable.write(productEntity$$1.spikeBuy, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(productEntity$$1.identifier);
            parcel$$1.writeInt(productEntity$$1.availableQuantity);
            parcel$$1.writeInt(productEntity$$1.isRecommend);
            parcel$$1.writeInt(productEntity$$1.quantity);
            parcel$$1.writeInt(productEntity$$1.salesVolume);
            parcel$$1.writeString(productEntity$$1.description);
            GroupBuyEntity$$Parcelable.write(productEntity$$1.groupBuy, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(productEntity$$1.originPrice);
            MediaEntity$$Parcelable.write(productEntity$$1.media, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(productEntity$$1.type);
            parcel$$1.writeString(productEntity$$1.createdAt);
            parcel$$1.writeString(productEntity$$1.deletedAt);
            parcel$$1.writeString(productEntity$$1.price);
            parcel$$1.writeInt(productEntity$$1.brandId);
            parcel$$1.writeString(productEntity$$1.name);
            parcel$$1.writeInt(productEntity$$1.isPopular);
            PivotEntity$$Parcelable.write(productEntity$$1.pivot, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(productEntity$$1.attributeName);
            parcel$$1.writeInt(productEntity$$1.id);
            parcel$$1.writeString(productEntity$$1.detail);
            BrandEntity$$Parcelable.write(productEntity$$1.brand, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(productEntity$$1.updatedAt);
        }
    }

    @Override
    public ProductEntity getParcel() {
        return productEntity$$0;
    }

    /**
     * createFromParcel calls read with its own fresh collection.
     */
    public static final Parcelable.Creator<ProductEntity$$Parcelable> CREATOR = new Creator<ProductEntity$$Parcelable>() {
        @Override
        public ProductEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ProductEntity$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ProductEntity$$Parcelable[] newArray(int size) {
            return new ProductEntity$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A known key returns the stored product without consuming any field
     * values, while an unknown key builds a new product from the values that follow.
     */
    public static ProductEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductEntity) identityMap$$1.get(identity$$1);
        } else {
            // The empty product is stored under a reserved key before any nested read runs, and
            // under the parcel's key only after its last field is read.
            int identity$$2 = identityMap$$1.reserve();
            ProductEntity productEntity$$3 = new ProductEntity();
            identityMap$$1.put(identity$$2, productEntity$$3);
            // Each assignment matches the write at the same position, from spikeBuy first to
            // updatedAt last.
            productEntity$$3.spikeBuy = SpikeBuyEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productEntity$$3.identifier = parcel$$3.readString();
            productEntity$$3.availableQuantity = parcel$$3.readInt();
            productEntity$$3.isRecommend = parcel$$3.readInt();
            productEntity$$3.quantity = parcel$$3.readInt();
            productEntity$$3.salesVolume = parcel$$3.readInt();
            productEntity$$3.description = parcel$$3.readString();
            productEntity$$3.groupBuy = GroupBuyEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productEntity$$3.originPrice = parcel$$3.readString();
            productEntity$$3.media = MediaEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productEntity$$3.type = parcel$$3.readString();
            productEntity$$3.createdAt = parcel$$3.readString();
            productEntity$$3.deletedAt = parcel$$3.readString();
            productEntity$$3.price = parcel$$3.readString();
            productEntity$$3.brandId = parcel$$3.readInt();
            productEntity$$3.name = parcel$$3.readString();
            productEntity$$3.isPopular = parcel$$3.readInt();
            productEntity$$3.pivot = PivotEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productEntity$$3.attributeName = parcel$$3.readString();
            productEntity$$3.id = parcel$$3.readInt();
            productEntity$$3.detail = parcel$$3.readString();
            productEntity$$3.brand = BrandEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productEntity$$3.updatedAt = parcel$$3.readString();
            identityMap$$1.put(identity$$1, productEntity$$3);
            return productEntity$$3;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }
}
