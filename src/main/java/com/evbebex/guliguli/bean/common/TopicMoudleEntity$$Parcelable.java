/*
 * Wraps a TopicMoudleEntity as an Android Parcelable through the Parceler runtime. writeToParcel
 * and CREATOR.createFromParcel each start a fresh IdentityCollection and call the static write and
 * read. Both walk the same sequence: an identity handle, eight scalar fields in a fixed order,
 * then a product count and one ProductEntity record per element. Products go through
 * ProductEntity$$Parcelable with the same IdentityCollection, so a product that appears twice is
 * written once and read back as one shared instance.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopicMoudleEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.common.TopicMoudleEntity> {

    /**
     * Object returned by getParcel and written by writeToParcel.
     */
    private com.evbebex.guliguli.bean.common.TopicMoudleEntity topicMoudleEntity$$0;

    public TopicMoudleEntity$$Parcelable(com.evbebex.guliguli.bean.common.TopicMoudleEntity topicMoudleEntity$$2) {
        topicMoudleEntity$$0 = topicMoudleEntity$$2;
    }

    public static final Parcelable.Creator<TopicMoudleEntity$$Parcelable> CREATOR = new Parcelable.Creator<TopicMoudleEntity$$Parcelable>() {
        @Override
        public TopicMoudleEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TopicMoudleEntity$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopicMoudleEntity$$Parcelable[] newArray(int size) {
            return new TopicMoudleEntity$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int i) {
        // Handles are shared only within this single write, because the collection is new on each
        // call.
        write(topicMoudleEntity$$0, parcel$$1, i, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.bean.common.TopicMoudleEntity topicMoudleEntity$$1, Parcel parcel$$3, int i, IdentityCollection identityMap$$1) {
        int handle$$1 = identityMap$$1.getKey(topicMoudleEntity$$1);
        // getKey gives -1 for an object not yet written in this pass; otherwise only its handle
        // goes out, and read returns the earlier instance.
        if (handle$$1 != -1) {
            parcel$$3.writeInt(handle$$1);
        } else {
            // The new handle comes first; read uses it to key the rebuilt object.
            parcel$$3.writeInt(identityMap$$1.put(topicMoudleEntity$$1));
            // The field order here must match read: image, topicId, sortNumber, name, id, imagePc,
            // endAt, startAt. Adding or moving a field means changing both methods together.
            parcel$$3.writeString(topicMoudleEntity$$1.image);
            parcel$$3.writeInt(topicMoudleEntity$$1.topicId);
            parcel$$3.writeInt(topicMoudleEntity$$1.sortNumber);
            parcel$$3.writeString(topicMoudleEntity$$1.name);
            parcel$$3.writeInt(topicMoudleEntity$$1.id);
            parcel$$3.writeString(topicMoudleEntity$$1.imagePc);
            parcel$$3.writeLong(topicMoudleEntity$$1.endAt);
            parcel$$3.writeLong(topicMoudleEntity$$1.startAt);
            // -1 marks a null list, distinct from an empty list, which writes 0 and no elements.
            if (topicMoudleEntity$$1.products == null) {
                parcel$$3.writeInt(-1);
            } else {
                // Example: a list of two products writes 2, then two product records; if the same
                // product object appears twice, its second record is just its handle.
                parcel$$3.writeInt(topicMoudleEntity$$1.products.size());
                for (com.evbebex.guliguli.bean.product.ProductEntity productEntity$$1 : topicMoudleEntity$$1.products) {
                    com.evbebex.guliguli.bean.product.ProductEntity$$Parcelable.write(productEntity$$1, parcel$$3, i, identityMap$$1);
                }
            }
        }
    }

    public static com.evbebex.guliguli.bean.common.TopicMoudleEntity read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int handle$$2 = parcel$$4.readInt();
        // Already seen in this parcel: return that instance, or throw if the handle is only
        // reserved and the object is not built yet.
        if (identityMap$$3.containsKey(handle$$2)) {
            if (identityMap$$3.isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.bean.common.TopicMoudleEntity) identityMap$$3.get(handle$$2);
        }
        com.evbebex.guliguli.bean.common.TopicMoudleEntity topicMoudleEntity$$3;
        // The object is registered before its products are read, so a product that points back to
        // this topic resolves to it.
        int handle$$3 = identityMap$$3.reserve();
        {
            topicMoudleEntity$$3 = new com.evbebex.guliguli.bean.common.TopicMoudleEntity();
            identityMap$$3.put(handle$$3, topicMoudleEntity$$3);
            // Reads mirror write's order exactly; one mismatch would shift every later value.
            topicMoudleEntity$$3.image = parcel$$4.readString();
            topicMoudleEntity$$3.topicId = parcel$$4.readInt();
            topicMoudleEntity$$3.sortNumber = parcel$$4.readInt();
            topicMoudleEntity$$3.name = parcel$$4.readString();
            topicMoudleEntity$$3.id = parcel$$4.readInt();
            topicMoudleEntity$$3.imagePc = parcel$$4.readString();
            topicMoudleEntity$$3.endAt = parcel$$4.readLong();
            topicMoudleEntity$$3.startAt = parcel$$4.readLong();
            int size$$1 = parcel$$4.readInt();
            java.util.List<com.evbebex.guliguli.bean.product.ProductEntity> list$$1;
            // Any negative count restores null; 0 gives an empty ArrayList.
            if (size$$1 < 0) {
                list$$1 = null;
            } else {
                // Presized to the count read from the stream.
                list$$1 = new java.util.ArrayList<com.evbebex.guliguli.bean.product.ProductEntity>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                    com.evbebex.guliguli.bean.product.ProductEntity productEntity$$3;
                    // Shares identityMap$$3, so repeated products come back as the same instance.
                    productEntity$$3 = com.evbebex.guliguli.bean.product.ProductEntity$$Parcelable.read(parcel$$4, identityMap$$3);
                    list$$1.add(productEntity$$3);
                }
            }
            topicMoudleEntity$$3.products = list$$1;
            // Also stores the object under the handle read from the stream.
            identityMap$$3.put(handle$$2, topicMoudleEntity$$3);
            return topicMoudleEntity$$3;
        }
    }

    @Override
    public com.evbebex.guliguli.bean.common.TopicMoudleEntity getParcel() {
        return topicMoudleEntity$$0;
    }
}
