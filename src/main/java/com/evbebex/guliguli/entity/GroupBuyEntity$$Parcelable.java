/*
 * Copies a GroupBuyEntity into an Android Parcel and rebuilds it from one, so the entity can be
 * passed as a Parcelable. writeToParcel and CREATOR each start a new IdentityCollection and call
 * the static write or read. These handle eleven scalar fields in one fixed order, each entity
 * preceded by an integer identity id. An entity seen again within the same collection is written
 * only as that id.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupBuyEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.GroupBuyEntity>
{

    private com.evbebex.guliguli.entity.GroupBuyEntity groupBuyEntity;
    /**
     * Android calls this to rebuild the wrapper; a fresh collection keeps the ids scoped to this
     * one parcel.
     */
    public final static Creator<GroupBuyEntity$$Parcelable> CREATOR = new Creator<GroupBuyEntity$$Parcelable>() {


        @Override
        public com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable[] newArray(int size) {
            return new com.evbebex.guliguli.entity.GroupBuyEntity$$Parcelable[size] ;
        }

    }
    ;

    public GroupBuyEntity$$Parcelable(com.evbebex.guliguli.entity.GroupBuyEntity groupBuyEntity$$2) {
        groupBuyEntity = groupBuyEntity$$2;
    }

    public static com.evbebex.guliguli.entity.GroupBuyEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        // A known id means only the id was written for a repeat of this entity, so the stored
        // instance is returned; a slot still reserved means construction is under way, and reading
        // stops.
        int id$$13 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(id$$13)) {
            if (identityMap$$1 .isReserved(id$$13)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.GroupBuyEntity) identityMap$$1 .get(id$$13));
        }
        int reserve$$4 = identityMap$$1 .reserve();
        com.evbebex.guliguli.entity.GroupBuyEntity groupBuyEntity$$1 = new com.evbebex.guliguli.entity.GroupBuyEntity();
        // The new instance fills the reserved slot before any field is read.
        identityMap$$1 .put(reserve$$4, groupBuyEntity$$1);
        // The read order must match write exactly; strings and ints alternate, so a reorder would
        // misread data and shift every later field.
        groupBuyEntity$$1 .createdAt = parcel$$3 .readString();
        groupBuyEntity$$1 .limitBuyQuantity = parcel$$3 .readInt();
        groupBuyEntity$$1 .size = parcel$$3 .readInt();
        groupBuyEntity$$1 .productId = parcel$$3 .readInt();
        groupBuyEntity$$1 .activeMinutes = parcel$$3 .readString();
        groupBuyEntity$$1 .successNum = parcel$$3 .readInt();
        groupBuyEntity$$1 .price = parcel$$3 .readString();
        groupBuyEntity$$1 .limitParticipation = parcel$$3 .readInt();
        groupBuyEntity$$1 .id = parcel$$3 .readInt();
        groupBuyEntity$$1 .status = parcel$$3 .readInt();
        groupBuyEntity$$1 .updatedAt = parcel$$3 .readString();
        // The instance is also stored under the id from the parcel, the key that later repeats
        // carry.
        identityMap$$1 .put(id$$13, groupBuyEntity$$1);
        return groupBuyEntity$$1;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that no file descriptors are written.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        write(groupBuyEntity, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.GroupBuyEntity groupBuyEntity$$3, Parcel parcel$$5, int flags$$9, IdentityCollection identityMap$$2) {
        // -1 means this entity is new to the collection; any other value means it was written
        // earlier, so only its id is emitted.
        int id$$14 = identityMap$$2 .getKey(groupBuyEntity$$3);
        if (id$$14 != -1) {
            parcel$$5 .writeInt(id$$14);
        } else {
            parcel$$5 .writeInt(identityMap$$2 .put(groupBuyEntity$$3));
            // writeString accepts null and readString returns it, so unset strings survive the
            // round trip.
            parcel$$5 .writeString(groupBuyEntity$$3 .createdAt);
            parcel$$5 .writeInt(groupBuyEntity$$3 .limitBuyQuantity);
            parcel$$5 .writeInt(groupBuyEntity$$3 .size);
            parcel$$5 .writeInt(groupBuyEntity$$3 .productId);
            parcel$$5 .writeString(groupBuyEntity$$3 .activeMinutes);
            parcel$$5 .writeInt(groupBuyEntity$$3 .successNum);
            parcel$$5 .writeString(groupBuyEntity$$3 .price);
            parcel$$5 .writeInt(groupBuyEntity$$3 .limitParticipation);
            parcel$$5 .writeInt(groupBuyEntity$$3 .id);
            parcel$$5 .writeInt(groupBuyEntity$$3 .status);
            parcel$$5 .writeString(groupBuyEntity$$3 .updatedAt);
        }
    }

    @Override
    public com.evbebex.guliguli.entity.GroupBuyEntity getParcel() {
        return groupBuyEntity;
    }

}
