/*
 * Converts an AddressDataEntity, which is a message plus a list of AddressResultEntity, to and
 * from an Android Parcel. writeToParcel and CREATOR.createFromParcel each start a new
 * IdentityCollection and pass it to the static write or read. These pass it on to
 * AddressResultEntity$$Parcelable for every list element, so an element that appears twice is
 * written once and restored as the same object. The record layout is identity, then message, then
 * the list.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AddressDataEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.AddressDataEntity>
{

    private com.evbebex.guliguli.entity.AddressDataEntity addressDataEntity$$0;

    public AddressDataEntity$$Parcelable(com.evbebex.guliguli.entity.AddressDataEntity addressDataEntity$$2) {
        addressDataEntity$$0 = addressDataEntity$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(addressDataEntity$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * On the first sight of the object, writes a new identity key, the message and then the
     * results. A repeat sighting writes only its existing key.
     */
    public static void write(com.evbebex.guliguli.entity.AddressDataEntity addressDataEntity$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(addressDataEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(addressDataEntity$$1));
            parcel$$1 .writeString(addressDataEntity$$1 .message);
            // A null list is written as size -1, so read can tell it apart from an empty list,
            // which is written as 0 with no elements. For example, two results give 2 followed by
            // two element records.
            if (addressDataEntity$$1 .results == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressDataEntity$$1 .results.size());
                for (com.evbebex.guliguli.entity.AddressResultEntity addressResultEntity$$0 : addressDataEntity$$1 .results) {
                    com.evbebex.guliguli.entity.AddressResultEntity$$Parcelable.write(addressResultEntity$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
        }
    }

    /**
     * Returns the instance already built for a known identity and throws if that identity is still
     * only reserved. Otherwise it builds a new AddressDataEntity from the message and the list.
     */
    public static com.evbebex.guliguli.entity.AddressDataEntity read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        com.evbebex.guliguli.entity.AddressDataEntity addressDataEntity$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.AddressDataEntity) identityMap$$1 .get(identity$$1));
        }
        // The key is reserved before the result elements are read, so an element that refers back
        // to this object is detected as a loop rather than read again.
        int key$$0 = identityMap$$1 .reserve();
        addressDataEntity$$3 = new com.evbebex.guliguli.entity.AddressDataEntity();
        identityMap$$1 .put(key$$0, addressDataEntity$$3);
        addressDataEntity$$3 .message = parcel$$2 .readString();
        java.util.List<com.evbebex.guliguli.entity.AddressResultEntity> list$$0;
        int int$$0 = parcel$$2 .readInt();
        // Any negative size restores null, and a size of 0 gives an empty ArrayList.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.evbebex.guliguli.entity.AddressResultEntity>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                com.evbebex.guliguli.entity.AddressResultEntity addressResultEntity$$1;
                addressResultEntity$$1 = com.evbebex.guliguli.entity.AddressResultEntity$$Parcelable.read(parcel$$2, identityMap$$1);
                list$$0 .add(addressResultEntity$$1);
            }
        }
        addressDataEntity$$3 .results = list$$0;
        // Stored under the identity from the parcel, so a later reference to the same key returns
        // this instance.
        identityMap$$1 .put(identity$$1, addressDataEntity$$3);
        return addressDataEntity$$3;
    }

    @Override
    public com.evbebex.guliguli.entity.AddressDataEntity getParcel() {
        return addressDataEntity$$0;
    }

    public final static Creator<AddressDataEntity$$Parcelable> CREATOR = new Creator<AddressDataEntity$$Parcelable>() {


        @Override
        public AddressDataEntity$$Parcelable[] newArray(int size) {
            return new AddressDataEntity$$Parcelable[size] ;
        }

        @Override
        public AddressDataEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new AddressDataEntity$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
