/*
 * Lets a SpikeBuyEntity travel through an Android Parcel by wrapping it. writeToParcel starts a
 * fresh IdentityCollection and calls write, which writes either a back-reference id for an
 * instance already written or a new id followed by every field in a fixed order.
 * CREATOR.createFromParcel calls read with its own fresh collection, and read must consume the
 * fields in exactly that order. The identity collection makes an instance met twice in one pass
 * come back as one shared object rather than two copies.
 */
package com.evbebex.guliguli.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SpikeBuyEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.product.SpikeBuyEntity>
{

    /**
     * The wrapped entity: set by the constructor, returned by getParcel and written by
     * writeToParcel.
     */
    private com.evbebex.guliguli.bean.product.SpikeBuyEntity spikeBuyEntity$$0;

    public SpikeBuyEntity$$Parcelable(com.evbebex.guliguli.bean.product.SpikeBuyEntity spikeBuyEntity$$2) {
        spikeBuyEntity$$0 = spikeBuyEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(spikeBuyEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.bean.product.SpikeBuyEntity spikeBuyEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this instance has not yet been written in the current pass, so only
        // the first occurrence writes its fields.
        int identity$$0 = identityMap$$0 .getKey(spikeBuyEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new id, which goes before the fields so
            // read can map that id to the rebuilt object.
            parcel$$1 .writeInt(identityMap$$0 .put(spikeBuyEntity$$1));
            parcel$$1 .writeInt(spikeBuyEntity$$1 .quantity);
            parcel$$1 .writeInt(spikeBuyEntity$$1 .productId);
            parcel$$1 .writeInt(spikeBuyEntity$$1 .spikeQuantity);
            // sortNumber is a boxed Integer, so a flag comes first: null writes just -1, while 7
            // writes 1 and then 7.
            if (spikeBuyEntity$$1 .sortNumber == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(spikeBuyEntity$$1 .sortNumber);
            }
            // Parcel carries no field names, so this order must match read field by field; moving
            // one write misaligns every later value.
            parcel$$1 .writeInt(spikeBuyEntity$$1 .isIndex);
            parcel$$1 .writeLong(spikeBuyEntity$$1 .endAt);
            parcel$$1 .writeInt(spikeBuyEntity$$1 .activityId);
            parcel$$1 .writeString(spikeBuyEntity$$1 .createdAt);
            parcel$$1 .writeString(spikeBuyEntity$$1 .price);
            parcel$$1 .writeInt(spikeBuyEntity$$1 .id);
            parcel$$1 .writeInt(spikeBuyEntity$$1 .isLimitQuantity);
            parcel$$1 .writeLong(spikeBuyEntity$$1 .startAt);
            parcel$$1 .writeString(spikeBuyEntity$$1 .updatedAt);
            parcel$$1 .writeInt(spikeBuyEntity$$1 .status);
        }
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public com.evbebex.guliguli.bean.product.SpikeBuyEntity getParcel() {
        return spikeBuyEntity$$0;
    }

    public static final Parcelable.Creator<SpikeBuyEntity$$Parcelable> CREATOR = new Parcelable.Creator<SpikeBuyEntity$$Parcelable>() {


        @Override
        public SpikeBuyEntity$$Parcelable[] newArray(int size) {
            return new SpikeBuyEntity$$Parcelable[size] ;
        }

        @Override
        public SpikeBuyEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each unparcel starts an empty identity map, so ids resolve only within this one
            // parcel.
            return new SpikeBuyEntity$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

    };

    public static com.evbebex.guliguli.bean.product.SpikeBuyEntity read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known id means a repeat reference; if its slot is still only reserved, the object is
        // mid-construction, which signals a cycle.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.bean.product.SpikeBuyEntity) identityMap$$1 .get(identity$$1));
        }
        // The new instance is registered under a reserved key before its fields are read and under
        // the read identity at the end, so later references to that identity return this same
        // object.
        int key$$0 = identityMap$$1 .reserve();
        com.evbebex.guliguli.bean.product.SpikeBuyEntity spikeBuyEntity$$3 = new com.evbebex.guliguli.bean.product.SpikeBuyEntity();
        identityMap$$1 .put(key$$0, spikeBuyEntity$$3);
        spikeBuyEntity$$3 .quantity = parcel$$2 .readInt();
        spikeBuyEntity$$3 .productId = parcel$$2 .readInt();
        spikeBuyEntity$$3 .spikeQuantity = parcel$$2 .readInt();
        // A negative flag means null and skips the second readInt, mirroring write's -1 versus
        // 1-plus-value layout.
        spikeBuyEntity$$3 .sortNumber = ((parcel$$2 .readInt()< 0)?null:parcel$$2 .readInt());
        spikeBuyEntity$$3 .isIndex = parcel$$2 .readInt();
        spikeBuyEntity$$3 .endAt = parcel$$2 .readLong();
        spikeBuyEntity$$3 .activityId = parcel$$2 .readInt();
        spikeBuyEntity$$3 .createdAt = parcel$$2 .readString();
        spikeBuyEntity$$3 .price = parcel$$2 .readString();
        spikeBuyEntity$$3 .id = parcel$$2 .readInt();
        spikeBuyEntity$$3 .isLimitQuantity = parcel$$2 .readInt();
        spikeBuyEntity$$3 .startAt = parcel$$2 .readLong();
        spikeBuyEntity$$3 .updatedAt = parcel$$2 .readString();
        spikeBuyEntity$$3 .status = parcel$$2 .readInt();
        identityMap$$1 .put(identity$$1, spikeBuyEntity$$3);
        return spikeBuyEntity$$3;
    }

}
