/*
 * Copies a ProductDetailEntity into an Android Parcel and rebuilds it from one, field by field.
 * Nested objects and list elements are handed to their own wrapper classes' static write and read
 * methods. On each side one IdentityCollection is shared by the whole pass, so an object met again
 * is written as just its integer key. The Parcel stores no field names, so read must consume
 * values in exactly the order write produced them. Each list is preceded by its size, or by -1
 * when it is null.
 */
package com.evbebex.guliguli.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.bean.common.BrandEntity$$Parcelable;
import com.evbebex.guliguli.bean.common.CommentEntity$$Parcelable;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.bean.home.MediaEntity$$Parcelable;
import com.evbebex.guliguli.entity.GroupRoomEntity$$Parcelable;
import com.evbebex.guliguli.entity.StockAttributePackEntity;
import com.evbebex.guliguli.entity.StockAttributePackEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one entity so it can travel wherever a Parcelable is expected; getParcel hands back that
 * same instance.
 */
public class ProductDetailEntity$$Parcelable implements Parcelable, ParcelWrapper<ProductDetailEntity> {

    /**
     * The instance serialized by writeToParcel; it is set only in the constructor.
     */
    private ProductDetailEntity productDetailEntity$$0;

    public ProductDetailEntity$$Parcelable(ProductDetailEntity productDetailEntity$$0) {
        this.productDetailEntity$$0 = productDetailEntity$$0;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged for this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh identity map for each top-level write restarts the keys, just as
        // createFromParcel starts reading with an empty map.
        write(productDetailEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProductDetailEntity productDetailEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // Asks whether this exact instance was already written in this pass; the branch below
        // treats -1 as not seen.
        int identity$$0 = identityMap$$0.getKey(productDetailEntity$$1);
        if (identity$$0 != -1) {
            // Seen before, so only the key is written and none of the fields. The reader resolves
            // that key back to the object it already rebuilt.
            parcel$$1.writeInt(identity$$0);
        } else {
            // The key is written before any field, because read takes its first int as the
            // identity. For example, an entity referenced twice becomes key plus all fields the
            // first time and only the key the second time.
            parcel$$1.writeInt(identityMap$$0.put(productDetailEntity$$1));
            // From here on the field order is a contract with read. Moving or adding a field on
            // only one side shifts every later value.
            SpikeBuyEntity$$Parcelable.write(productDetailEntity$$1.spikeBuy, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeInt(productDetailEntity$$1.isRecommend);
            parcel$$1.writeInt(productDetailEntity$$1.salesVolume);
            parcel$$1.writeString(productDetailEntity$$1.description);
            parcel$$1.writeString(productDetailEntity$$1.logistics);
            parcel$$1.writeString(productDetailEntity$$1.originPrice);
            parcel$$1.writeString(productDetailEntity$$1.type);
            if (productDetailEntity$$1.stocks == null) {
                // -1 marks a null list, while an empty list writes 0, so read can restore null and
                // empty as different values.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productDetailEntity$$1.stocks.size());
                for (StockEntity stockEntity : productDetailEntity$$1.stocks) {
                    // Each element gets the same identity map, so an element shared with another
                    // part of the graph is written in full only once.
                    StockEntity$$Parcelable.write(stockEntity, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1.writeString(productDetailEntity$$1.activityPrice);
            parcel$$1.writeString(productDetailEntity$$1.price);
            if (productDetailEntity$$1.stockAttributesPack == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productDetailEntity$$1.stockAttributesPack.size());
                for (StockAttributePackEntity stockAttributePackEntity : productDetailEntity$$1.stockAttributesPack) {
                    StockAttributePackEntity$$Parcelable.write(stockAttributePackEntity, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1.writeString(productDetailEntity$$1.originPriceBetween);
            LikeStatusEntity$$Parcelable.write(productDetailEntity$$1.likeStatus, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeInt(productDetailEntity$$1.id);
            BrandEntity$$Parcelable.write(productDetailEntity$$1.brand, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(productDetailEntity$$1.identifier);
            parcel$$1.writeInt(productDetailEntity$$1.availableQuantity);
            parcel$$1.writeInt(productDetailEntity$$1.roomSuccessCount);
            GroupRoomEntity$$Parcelable.write(productDetailEntity$$1.room, parcel$$1, flags$$0, identityMap$$0);
            if (productDetailEntity$$1.medias == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productDetailEntity$$1.medias.size());
                for (MediaEntity mediaEntity : productDetailEntity$$1.medias) {
                    MediaEntity$$Parcelable.write(mediaEntity, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // The strings are passed to writeString unchanged, and the matching readString calls
            // in read restore them.
            parcel$$1.writeString(productDetailEntity$$1.deletedAt);
            parcel$$1.writeString(productDetailEntity$$1.priceBetween);
            parcel$$1.writeInt(productDetailEntity$$1.commentsCount);
            parcel$$1.writeInt(productDetailEntity$$1.brandId);
            parcel$$1.writeString(productDetailEntity$$1.name);
            parcel$$1.writeInt(productDetailEntity$$1.isPopular);
            CommentEntity$$Parcelable.write(productDetailEntity$$1.comment, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeInt(productDetailEntity$$1.groupSize);
            // detailUrl is the last value written, so it must also be the last value read.
            parcel$$1.writeString(productDetailEntity$$1.detailUrl);
        }
    }

    @Override
    public ProductDetailEntity getParcel() {
        return productDetailEntity$$0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<ProductDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<ProductDetailEntity$$Parcelable>() {
        @Override
        public ProductDetailEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Reading starts with an empty identity map, matching the fresh map used when the
            // parcel was written.
            return new ProductDetailEntity$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ProductDetailEntity$$Parcelable[] newArray(int size) {
            // Gives an array of the requested length with every slot null.
            return new ProductDetailEntity$$Parcelable[size];
        }
    };

    public static ProductDetailEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        // The first int is the identity key that write put in front of the fields.
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A key that is reserved but not yet filled means this object is still being built
            // further up the call stack. Deserialization stops here instead of looping forever.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A fully built object with this key is returned as the same shared instance, and
            // nothing more is read for it.
            return (ProductDetailEntity) identityMap$$1.get(identity$$1);
        } else {
            // The new instance is registered under a reserved slot before any field is read.
            // Nested reads that meet it therefore get an object instead of recursing.
            int reservation$$0 = identityMap$$1.reserve();
            ProductDetailEntity productDetailEntity$$3 = new ProductDetailEntity();
            identityMap$$1.put(reservation$$0, productDetailEntity$$3);
            productDetailEntity$$3.spikeBuy = SpikeBuyEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productDetailEntity$$3.isRecommend = parcel$$3.readInt();
            productDetailEntity$$3.salesVolume = parcel$$3.readInt();
            productDetailEntity$$3.description = parcel$$3.readString();
            productDetailEntity$$3.logistics = parcel$$3.readString();
            productDetailEntity$$3.originPrice = parcel$$3.readString();
            productDetailEntity$$3.type = parcel$$3.readString();
            int size$$0 = parcel$$3.readInt();
            ArrayList<StockEntity> list$$0;
            // A negative size comes from a null list on the write side, so the field is restored
            // as null.
            if (size$$0 < 0) {
                list$$0 = null;
            } else {
                // With a size of 3, the list is pre-sized to 3 and exactly three elements are read
                // in order.
                list$$0 = new ArrayList<StockEntity>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    list$$0.add(StockEntity$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            productDetailEntity$$3.stocks = list$$0;
            productDetailEntity$$3.activityPrice = parcel$$3.readString();
            productDetailEntity$$3.price = parcel$$3.readString();
            int size$$1 = parcel$$3.readInt();
            ArrayList<StockAttributePackEntity> list$$1;
            if (size$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<StockAttributePackEntity>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                    list$$1.add(StockAttributePackEntity$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            productDetailEntity$$3.stockAttributesPack = list$$1;
            productDetailEntity$$3.originPriceBetween = parcel$$3.readString();
            productDetailEntity$$3.likeStatus = LikeStatusEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productDetailEntity$$3.id = parcel$$3.readInt();
            productDetailEntity$$3.brand = BrandEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productDetailEntity$$3.identifier = parcel$$3.readString();
            productDetailEntity$$3.availableQuantity = parcel$$3.readInt();
            productDetailEntity$$3.roomSuccessCount = parcel$$3.readInt();
            productDetailEntity$$3.room = GroupRoomEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            int size$$2 = parcel$$3.readInt();
            ArrayList<MediaEntity> list$$2;
            if (size$$2 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<MediaEntity>(size$$2);
                for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                    list$$2.add(MediaEntity$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            productDetailEntity$$3.medias = list$$2;
            productDetailEntity$$3.deletedAt = parcel$$3.readString();
            productDetailEntity$$3.priceBetween = parcel$$3.readString();
            productDetailEntity$$3.commentsCount = parcel$$3.readInt();
            productDetailEntity$$3.brandId = parcel$$3.readInt();
            productDetailEntity$$3.name = parcel$$3.readString();
            productDetailEntity$$3.isPopular = parcel$$3.readInt();
            productDetailEntity$$3.comment = CommentEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            productDetailEntity$$3.groupSize = parcel$$3.readInt();
            productDetailEntity$$3.detailUrl = parcel$$3.readString();
            // Stores the finished entity under the key read from the parcel, so later references
            // carrying that key return it.
            identityMap$$1.put(identity$$1, productDetailEntity$$3);
            return productDetailEntity$$3;
        }
    }
}
