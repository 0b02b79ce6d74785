/*
 * Converts an AddressEntity to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection and hand it to the static write or
 * read. write lays out an identity key and then every field in a fixed order, and read consumes
 * them in that same order. Adding or reordering a field therefore means changing both methods
 * together, or every later value is read from the wrong position.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AddressEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.AddressEntity>
{

    private com.evbebex.guliguli.entity.AddressEntity addressEntity$$0;

    public AddressEntity$$Parcelable(com.evbebex.guliguli.entity.AddressEntity addressEntity$$2) {
        addressEntity$$0 = addressEntity$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(addressEntity$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A repeated object writes only its existing key. A new one writes zipCode, isDefault,
     * address, districtStr, phone, fullAddress, the districtsId list, fullName and finally id.
     */
    public static void write(com.evbebex.guliguli.entity.AddressEntity addressEntity$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(addressEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(addressEntity$$1));
            parcel$$1 .writeString(addressEntity$$1 .zipCode);
            // The int fields isDefault and id are written as plain ints, with no null marker,
            // because primitives cannot be null.
            parcel$$1 .writeInt(addressEntity$$1 .isDefault);
            parcel$$1 .writeString(addressEntity$$1 .address);
            parcel$$1 .writeString(addressEntity$$1 .districtStr);
            parcel$$1 .writeString(addressEntity$$1 .phone);
            parcel$$1 .writeString(addressEntity$$1 .fullAddress);
            // The list is written as its size, or -1 for null. Each element then gets a marker, -1
            // for a null element or 1 followed by the value. For example, [5, null] becomes 2, 1,
            // 5, -1.
            if (addressEntity$$1 .districtsId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressEntity$$1 .districtsId.size());
                for (java.lang.Integer integer$$0 : addressEntity$$1 .districtsId) {
                    if (integer$$0 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(integer$$0);
                    }
                }
            }
            parcel$$1 .writeString(addressEntity$$1 .fullName);
            parcel$$1 .writeInt(addressEntity$$1 .id);
        }
    }

    /**
     * Returns the instance already built for a known identity and throws if that identity is only
     * reserved. Otherwise it creates an empty AddressEntity and fills it field by field.
     */
    public static com.evbebex.guliguli.entity.AddressEntity read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        com.evbebex.guliguli.entity.AddressEntity addressEntity$$3;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.AddressEntity) identityMap$$1 .get(identity$$1));
        }
        // Registering the empty instance under a reserved key before reading fields keeps the loop
        // check consistent with the other wrappers in this package.
        int key$$0 = identityMap$$1 .reserve();
        addressEntity$$3 = new com.evbebex.guliguli.entity.AddressEntity();
        identityMap$$1 .put(key$$0, addressEntity$$3);
        addressEntity$$3 .zipCode = parcel$$2 .readString();
        addressEntity$$3 .isDefault = parcel$$2 .readInt();
        addressEntity$$3 .address = parcel$$2 .readString();
        addressEntity$$3 .districtStr = parcel$$2 .readString();
        addressEntity$$3 .phone = parcel$$2 .readString();
        addressEntity$$3 .fullAddress = parcel$$2 .readString();
        java.util.List<java.lang.Integer> list$$0;
        int int$$0 = parcel$$2 .readInt();
        // A negative size restores a null list, and a size of 0 gives an empty one.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<java.lang.Integer>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                java.lang.Integer integer$$1;
                // A negative marker restores a null element without reading a value. Any other
                // marker means the next int is the element itself.
                if (parcel$$2 .readInt() < 0) {
                    integer$$1 = null;
                } else {
                    integer$$1 = parcel$$2 .readInt();
                }
                list$$0 .add(integer$$1);
            }
        }
        addressEntity$$3 .districtsId = list$$0;
        addressEntity$$3 .fullName = parcel$$2 .readString();
        addressEntity$$3 .id = parcel$$2 .readInt();
        // Recorded under the parcel's identity, so any later reference with that key returns this
        // instance.
        identityMap$$1 .put(identity$$1, addressEntity$$3);
        return addressEntity$$3;
    }

    @Override
    public com.evbebex.guliguli.entity.AddressEntity getParcel() {
        return addressEntity$$0;
    }

    public final static Creator<AddressEntity$$Parcelable> CREATOR = new Creator<AddressEntity$$Parcelable>() {


        @Override
        public AddressEntity$$Parcelable[] newArray(int size) {
            return new AddressEntity$$Parcelable[size] ;
        }

        @Override
        public AddressEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new AddressEntity$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
